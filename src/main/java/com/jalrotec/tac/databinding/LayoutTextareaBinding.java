/*
 * Binds layout_textarea, a LinearLayout root holding a fieldMessage EditText and a label TextView,
 * and exposes both children as final fields. The inflate overloads produce the root and call bind.
 * bind looks the children up in order and throws on the first one it cannot find, so a successful
 * bind guarantees neither field is null.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class LayoutTextareaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText fieldMessage;

  @NonNull
  public final TextView labelText;

  private LayoutTextareaBinding(@NonNull LinearLayout rootView, @NonNull EditText fieldMessage,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.fieldMessage = fieldMessage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextareaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextareaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_textarea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextareaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fieldMessage;
      EditText fieldMessage = rootView.findViewById(id);
      if (fieldMessage == null) {
        break missingId;
      }

      // This lookup runs only after fieldMessage was found. A missing label then leaves id set to
      // R.id.label_text for the message.
      id = R.id.label_text;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      // All lookups succeeded, so the holder is built. A root that is not a LinearLayout still
      // fails at this cast.
      return new LayoutTextareaBinding((LinearLayout) rootView, fieldMessage, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
