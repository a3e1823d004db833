/*
 * Holds typed references to the views of the custommarker layout using view binding, with a
 * LinearLayout as the root. inflate creates the hierarchy and hands its root to bind. bind looks
 * up each required child by id and throws if one is missing. The root view also serves as the
 * linearLayout field.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class CustommarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDirection;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView title;

  private CustommarkerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDirection,
      @NonNull TextView description, @NonNull LinearLayout linearLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnDirection = btnDirection;
    this.description = description;
    this.linearLayout = linearLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustommarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustommarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards still lets parent supply the root's layout
    // parameters, while attaching depends only on attachToParent.
    View root = inflater.inflate(R.layout.custommarker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustommarkerBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps out of this labeled block to one error path, and id still holds
    // the id that was not found.
    missingId: {
      id = R.id.btn_direction;
      TextView btnDirection = rootView.findViewById(id);
      if (btnDirection == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // linearLayout needs no lookup because it is the root view itself, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CustommarkerBinding((LinearLayout) rootView, btnDirection, description,
          linearLayout, title);
    }
    // Turns the numeric id into its full resource name. For example, a missing description view
    // gives a message ending in a name of the form package:id/description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
