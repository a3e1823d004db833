/*
 * Binds the fragment_image_menu layout. Its RelativeLayout root also serves as constraintMain,
 * alongside one ImageView found by ID. bind requires img_menu and throws, naming it, when it is
 * absent.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class FragmentImageMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout constraintMain;

  @NonNull
  public final ImageView imgMenu;

  private FragmentImageMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout constraintMain, @NonNull ImageView imgMenu) {
    this.rootView = rootView;
    this.constraintMain = constraintMain;
    this.imgMenu = imgMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_menu, parent, false);
    // A true attachToParent requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageMenuBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // constraintMain is the root itself, taken by cast before any ID is set. A root that is not
      // a RelativeLayout throws ClassCastException here, never the missing-view error.
      RelativeLayout constraintMain = (RelativeLayout) rootView;

      id = R.id.img_menu;
      ImageView imgMenu = rootView.findViewById(id);
      if (imgMenu == null) {
        break missingId;
      }

      // The root is passed twice, so getRoot() and constraintMain return the same object.
      return new FragmentImageMenuBinding((RelativeLayout) rootView, constraintMain, imgMenu);
    }
    // Only img_menu can reach this line, because it is the one lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
