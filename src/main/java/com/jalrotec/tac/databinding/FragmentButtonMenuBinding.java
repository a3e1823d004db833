/*
 * Wraps the button-menu layout: a RelativeLayout root holding an ImageSwitcher and the
 * RecyclerView rvButtonMenu. bind finds both views by id and throws a NullPointerException naming
 * the first one missing. Both inflate overloads reach bind after inflating without attaching and
 * adding the root to parent when asked.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class FragmentButtonMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageSwitcher imageSwitcherButtonMenu;

  @NonNull
  public final RecyclerView rvButtonMenu;

  private FragmentButtonMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageSwitcher imageSwitcherButtonMenu, @NonNull RecyclerView rvButtonMenu) {
    this.rootView = rootView;
    this.imageSwitcherButtonMenu = imageSwitcherButtonMenu;
    this.rvButtonMenu = rvButtonMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentButtonMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentButtonMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself for bind. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_button_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentButtonMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Looked up first, so when both views are missing the error names
      // R.id.image_switcher_button_menu.
      id = R.id.image_switcher_button_menu;
      ImageSwitcher imageSwitcherButtonMenu = rootView.findViewById(id);
      if (imageSwitcherButtonMenu == null) {
        break missingId;
      }

      id = R.id.rvButtonMenu;
      RecyclerView rvButtonMenu = rootView.findViewById(id);
      if (rvButtonMenu == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after
      // both lookups succeed.
      return new FragmentButtonMenuBinding((RelativeLayout) rootView, imageSwitcherButtonMenu,
          rvButtonMenu);
    }
    // getResourceName returns the full package:type/entry name of the id, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
