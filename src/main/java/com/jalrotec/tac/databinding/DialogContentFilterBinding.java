/*
 * Holds typed references to the views of the dialog_content_filter layout using view binding: a
 * RecyclerView list plus apply, cancel and clear controls, under a LinearLayout root. inflate
 * creates the hierarchy and hands its root to bind. bind finds each required child by id and
 * throws if one is missing. The root doubles as relativeDialogMain.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class DialogContentFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout relativeDialogMain;

  @NonNull
  public final TextView tvFilterApply;

  @NonNull
  public final ImageView tvFilterCancel;

  @NonNull
  public final TextView tvFilterClear;

  private DialogContentFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout relativeDialogMain,
      @NonNull TextView tvFilterApply, @NonNull ImageView tvFilterCancel,
      @NonNull TextView tvFilterClear) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.relativeDialogMain = relativeDialogMain;
    this.tvFilterApply = tvFilterApply;
    this.tvFilterCancel = tvFilterCancel;
    this.tvFilterClear = tvFilterClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout parameters, and attachToParent alone decides
    // whether the view is added.
    View root = inflater.inflate(R.layout.dialog_content_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentFilterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break to one exit, where id names the missing view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // relativeDialogMain is the root itself, not a child, so its cast only succeeds when the
      // root is a LinearLayout.
      LinearLayout relativeDialogMain = (LinearLayout) rootView;

      id = R.id.tv_filter_apply;
      TextView tvFilterApply = rootView.findViewById(id);
      if (tvFilterApply == null) {
        break missingId;
      }

      id = R.id.tv_filter_cancel;
      // tv_filter_cancel is looked up as an ImageView, and a view of another type under that id
      // fails the assignment with ClassCastException.
      ImageView tvFilterCancel = rootView.findViewById(id);
      if (tvFilterCancel == null) {
        break missingId;
      }

      id = R.id.tv_filter_clear;
      TextView tvFilterClear = rootView.findViewById(id);
      if (tvFilterClear == null) {
        break missingId;
      }

      return new DialogContentFilterBinding((LinearLayout) rootView, recyclerView,
          relativeDialogMain, tvFilterApply, tvFilterCancel, tvFilterClear);
    }
    // Builds the message from the resource name of the id that failed, so the error names the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
