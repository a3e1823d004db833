/*
 * Wraps the menu_tab_item layout: a tab icon and a tab title inside a RelativeLayout root that is
 * exposed both through getRoot and as tabItem01. inflate hands its fresh view to bind. bind
 * requires tab_icon, casts the root, then requires tab_title, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class MenuTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final RelativeLayout tabItem01;

  @NonNull
  public final TextView tabTitle;

  private MenuTabItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tabIcon,
      @NonNull RelativeLayout tabItem01, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabItem01 = tabItem01;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tab view is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself. A true attachToParent calls addView on parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.menu_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTabItemBinding bind(@NonNull View rootView) {
    // Each lookup first records its id, so a break leaves the missing view's id here for the
    // message.
    int id;
    missingId: {
      id = R.id.tab_icon;
      ImageView tabIcon = rootView.findViewById(id);
      if (tabIcon == null) {
        break missingId;
      }

      // The root is reused as tabItem01. Because this cast runs after the tab_icon check, a wrong
      // root type is reported only when tab_icon is present.
      RelativeLayout tabItem01 = (RelativeLayout) rootView;

      id = R.id.tab_title;
      TextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      return new MenuTabItemBinding((RelativeLayout) rootView, tabIcon, tabItem01, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
