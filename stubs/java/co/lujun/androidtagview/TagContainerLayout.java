// Stand-in for androidtagview (co.lujun.androidtagview), which no registry serves: lays out its tags as
// TextViews (TagView) in rows that wrap, styles them from the tag settings (sizes in pixels) and calls
// the OnTagClickListener on a click or long click.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps a list of tag strings and builds one styled TagView per string in setTags. Each style
 * setter restyles the views that already exist. onMeasure and onLayout place the visible tags left
 * to right, 5dp apart, in rows that wrap at the available width.
 */
public class TagContainerLayout extends ViewGroup {

    private final List<String> tags = new ArrayList<>();
    private TagView.OnTagClickListener onTagClickListener;
    private Typeface tagTypeface = Typeface.DEFAULT;
    private int theme = ColorFactory.NONE;
    private int tagTextSize;
    private int tagTextColor = Color.BLACK;
    private int tagBackgroundColor = Color.TRANSPARENT;
    private int tagBorderColor = Color.BLACK;
    private float tagBorderWidth;
    private float tagBorderRadius;
    private int tagHorizontalPadding;
    private int tagVerticalPadding;
    private final int spacing;

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        spacing = Math.round(5 * density);
        tagTextSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                context.getResources().getDisplayMetrics()));
        tagHorizontalPadding = spacing * 2;
        tagVerticalPadding = spacing;
    }

    public List<String> getTags() {
        return Collections.unmodifiableList(new ArrayList<>(tags));
    }

    public void setTags(List<String> tags) {
        this.tags.clear();
        if (tags != null) this.tags.addAll(tags);
        removeAllViews();
        for (int i = 0; i < this.tags.size(); i++) {
            TagView tagView = new TagView(getContext());
            tagView.setText(this.tags.get(i));
            final int position = i;
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) onTagClickListener.onTagClick(position, TagContainerLayout.this.tags.get(position));
                }
            });
            // Only clicks and long clicks reach the listener in this stub. onTagCrossClick and
            // onSelectedTagDrag are never called, unlike the library, which calls them for its
            // cross icon and for dragging tags.
            tagView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onTagClickListener == null) return false;
                    onTagClickListener.onTagLongClick(position, TagContainerLayout.this.tags.get(position));
                    return true;
                }
            });
            style(tagView);
            addView(tagView);
        }
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public Typeface getTagTypeface() {
        return tagTypeface;
    }

    public void setTagTypeface(Typeface tagTypeface) {
        this.tagTypeface = tagTypeface;
        restyle();
    }

    public int getTheme() {
        return theme;
    }

    /**
     * In this stub the theme is only stored and never changes a colour. In the library, a theme
     * other than ColorFactory.NONE picks preset or random colours for the tags that setTags
     * builds.
     */
    public void setTheme(int theme) {
        this.theme = theme;
    }

    public int getTagTextSize() {
        return tagTextSize;
    }

    public void setTagTextSize(int tagTextSize) {
        this.tagTextSize = tagTextSize;
        restyle();
    }

    public void setTagTextSize(float tagTextSize) {
        setTagTextSize(Math.round(tagTextSize));
    }

    public int getTagTextColor() {
        return tagTextColor;
    }

    public void setTagTextColor(int tagTextColor) {
        this.tagTextColor = tagTextColor;
        restyle();
    }

    public int getTagBackgroundColor() {
        return tagBackgroundColor;
    }

    public void setTagBackgroundColor(int tagBackgroundColor) {
        this.tagBackgroundColor = tagBackgroundColor;
        restyle();
    }

    public int getTagBorderColor() {
        return tagBorderColor;
    }

    public void setTagBorderColor(int tagBorderColor) {
        this.tagBorderColor = tagBorderColor;
        restyle();
    }

    public float getTagBorderWidth() {
        return tagBorderWidth;
    }

    public void setTagBorderWidth(float tagBorderWidth) {
        this.tagBorderWidth = tagBorderWidth;
        restyle();
    }

    public void setTagBorderWidth(int tagBorderWidth) {
        setTagBorderWidth((float) tagBorderWidth);
    }

    public float getTagBorderRadius() {
        return tagBorderRadius;
    }

    public void setTagBorderRadius(float tagBorderRadius) {
        this.tagBorderRadius = tagBorderRadius;
        restyle();
    }

    public void setTagBorderRadius(int tagBorderRadius) {
        setTagBorderRadius((float) tagBorderRadius);
    }

    public int getTagHorizontalPadding() {
        return tagHorizontalPadding;
    }

    public void setTagHorizontalPadding(int tagHorizontalPadding) {
        this.tagHorizontalPadding = tagHorizontalPadding;
        restyle();
    }

    public int getTagVerticalPadding() {
        return tagVerticalPadding;
    }

    public void setTagVerticalPadding(int tagVerticalPadding) {
        this.tagVerticalPadding = tagVerticalPadding;
        restyle();
    }

    private void restyle() {
        for (int i = 0; i < getChildCount(); i++) {
            style((TagView) getChildAt(i));
        }
    }

    private void style(TagView tagView) {
        tagView.setTypeface(tagTypeface);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize);
        tagView.setTextColor(tagTextColor);
        tagView.setSingleLine(true);
        tagView.setPadding(tagHorizontalPadding, tagVerticalPadding, tagHorizontalPadding, tagVerticalPadding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(tagBackgroundColor);
        background.setCornerRadius(tagBorderRadius);
        background.setStroke(Math.round(tagBorderWidth), tagBorderColor);
        tagView.setBackground(background);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxRowWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(maxRowWidth, 0),
                            maxRowWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (rowWidth > 0 && rowWidth + spacing + w > maxRowWidth) {
                totalHeight += rowHeight + spacing;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? spacing : 0) + w;
            rowHeight = Math.max(rowHeight, h);
            usedWidth = Math.max(usedWidth, rowWidth);
        }
        totalHeight += rowHeight;
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
