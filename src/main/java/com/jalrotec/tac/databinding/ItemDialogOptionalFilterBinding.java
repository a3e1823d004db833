/*
 * Binds the optional filter row by keeping a checkbox, a name label and a separator view under a
 * ConstraintLayout root. inflate creates the layout without attaching it, adds it to the parent
 * only on request, and always passes it to bind. bind resolves each child by id in order. The
 * first missing child is reported by resource name in a NullPointerException, so no partially
 * filled binding is ever returned.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class ItemDialogOptionalFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxFilterContent;

  @NonNull
  public final TextView tvFilterName;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewSeperatorline;

  private ItemDialogOptionalFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxFilterContent, @NonNull TextView tvFilterName,
      @NonNull View viewSeperatorline) {
    this.rootView = rootView;
    this.checkboxFilterContent = checkboxFilterContent;
    this.tvFilterName = tvFilterName;
    this.viewSeperatorline = viewSeperatorline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogOptionalFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogOptionalFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the return value is the row itself, and attaching is handled
    // below.
    View root = inflater.inflate(R.layout.item_dialog_optional_filter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogOptionalFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps to the error path, where id still holds the id whose lookup returned null.
    missingId: {
      id = R.id.checkbox_filter_content;
      CheckBox checkboxFilterContent = rootView.findViewById(id);
      if (checkboxFilterContent == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      TextView tvFilterName = rootView.findViewById(id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.view_seperatorline;
      View viewSeperatorline = rootView.findViewById(id);
      if (viewSeperatorline == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemDialogOptionalFilterBinding((ConstraintLayout) rootView, checkboxFilterContent,
          tvFilterName, viewSeperatorline);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
