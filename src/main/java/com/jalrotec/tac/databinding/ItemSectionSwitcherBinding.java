/*
 * Holds typed references to the item_section_switcher layout: its ConstraintLayout root, an
 * ImageView and a TextView. The inflate overloads inflate the layout and pass its root to bind,
 * and bind also accepts a root inflated elsewhere. bind takes the root as constraintMain without a
 * lookup, then finds the two children by id. It stops at the first one absent, reporting that
 * view's resource name in a NullPointerException.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class ItemSectionSwitcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the private rootView, exposed under its own name.
   */
  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final ImageView ivSectionImage;

  @NonNull
  public final TextView tvSectionName;

  private ItemSectionSwitcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintMain, @NonNull ImageView ivSectionImage,
      @NonNull TextView tvSectionName) {
    this.rootView = rootView;
    this.constraintMain = constraintMain;
    this.ivSectionImage = ivSectionImage;
    this.tvSectionName = tvSectionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the item root rather than the parent; attaching is
    // done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_section_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionSwitcherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root itself, so the cast throws ClassCastException for a root that is not a
      // ConstraintLayout, before any id is checked.
      ConstraintLayout constraintMain = (ConstraintLayout) rootView;

      id = R.id.ivSectionImage;
      ImageView ivSectionImage = rootView.findViewById(id);
      if (ivSectionImage == null) {
        break missingId;
      }

      id = R.id.tvSectionName;
      TextView tvSectionName = rootView.findViewById(id);
      if (tvSectionName == null) {
        break missingId;
      }

      // Both lookups succeeded; the root is passed twice, once as rootView and once as
      // constraintMain.
      return new ItemSectionSwitcherBinding((ConstraintLayout) rootView, constraintMain,
          ivSectionImage, tvSectionName);
    }
    // id holds the failed lookup; if ivSectionImage is absent, tvSectionName is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
