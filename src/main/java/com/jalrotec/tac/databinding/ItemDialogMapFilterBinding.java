/*
 * Holds direct references to the views of the map filter row: a checkbox, an image and a name
 * label inside a ConstraintLayout root. inflate never lets the inflater attach the view. It adds
 * the view to the parent only when asked and always finishes through bind. bind finds each child
 * by id in a fixed order. It stops at the first lookup that returns null and throws a
 * NullPointerException naming that id.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class ItemDialogMapFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxMapFilter;

  /**
   * Filled by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final ImageView imgMapFilter;

  @NonNull
  public final TextView tvMapFilterName;

  private ItemDialogMapFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxMapFilter, @NonNull ConstraintLayout constraintMain,
      @NonNull ImageView imgMapFilter, @NonNull TextView tvMapFilterName) {
    this.rootView = rootView;
    this.checkboxMapFilter = checkboxMapFilter;
    this.constraintMain = constraintMain;
    this.imgMapFilter = imgMapFilter;
    this.tvMapFilterName = tvMapFilterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogMapFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params apply, so the caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogMapFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned view the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_dialog_map_filter, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogMapFilterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.checkbox_map_filter;
      CheckBox checkboxMapFilter = rootView.findViewById(id);
      if (checkboxMapFilter == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout constraintMain = (ConstraintLayout) rootView;

      id = R.id.img_map_filter;
      ImageView imgMapFilter = rootView.findViewById(id);
      if (imgMapFilter == null) {
        break missingId;
      }

      id = R.id.tv_map_filter_name;
      TextView tvMapFilterName = rootView.findViewById(id);
      if (tvMapFilterName == null) {
        break missingId;
      }

      return new ItemDialogMapFilterBinding((ConstraintLayout) rootView, checkboxMapFilter,
          constraintMain, imgMapFilter, tvMapFilterName);
    }
    // Converts the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
