/*
 * Gives typed access to the picasa_grid_item layout: one ImageView inside a ConstraintLayout root,
 * which is exposed both through getRoot and as panelContent. Both inflate overloads end in bind,
 * which requires imgView_picasa and then casts the root.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class PicasaGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgViewPicasa;

  @NonNull
  public final ConstraintLayout panelContent;

  private PicasaGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgViewPicasa, @NonNull ConstraintLayout panelContent) {
    this.rootView = rootView;
    this.imgViewPicasa = imgViewPicasa;
    this.panelContent = panelContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicasaGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicasaGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater. The parent supplies layout params only, and a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.picasa_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicasaGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only id checked. If it is absent, id still holds it, and the exception reports its
      // resource name.
      id = R.id.imgView_picasa;
      ImageView imgViewPicasa = rootView.findViewById(id);
      if (imgViewPicasa == null) {
        break missingId;
      }

      // panelContent is the root itself, not a child. The cast throws ClassCastException unless
      // the view is a ConstraintLayout.
      ConstraintLayout panelContent = (ConstraintLayout) rootView;

      return new PicasaGridItemBinding((ConstraintLayout) rootView, imgViewPicasa, panelContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
