// Stand-in for androidtagview (co.lujun.androidtagview), which no registry serves: one tag of a
// TagContainerLayout, shown as a TextView, and the listener for tag clicks.
package co.lujun.androidtagview;

import android.content.Context;
import android.widget.TextView;

public class TagView extends TextView {

    public TagView(Context context) {
        super(context);
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }
}
