/*
 * Binds the menu_side_item layout, a RelativeLayout row with a bottom border view, an inner
 * container, an icon, an arrow icon and a title. bind resolves border_bottom, container, icon and
 * icon_arrow, then takes the root as tabItem01, then resolves title. The first missing id stops
 * the sequence and is reported by name. container is a child found by id, while tabItem01 and
 * getRoot both return the root itself.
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

public final class MenuSideItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View borderBottom;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final RelativeLayout tabItem01;

  @NonNull
  public final TextView title;

  private MenuSideItemBinding(@NonNull RelativeLayout rootView, @NonNull View borderBottom,
      @NonNull RelativeLayout container, @NonNull ImageView icon, @NonNull ImageView iconArrow,
      @NonNull RelativeLayout tabItem01, @NonNull TextView title) {
    this.rootView = rootView;
    this.borderBottom = borderBottom;
    this.container = container;
    this.icon = icon;
    this.iconArrow = iconArrow;
    this.tabItem01 = tabItem01;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params. addView below requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_side_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSideItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the exception after the block names the
    // view that broke out. For example, a missing icon_arrow yields R.id.icon_arrow's resource
    // name.
    int id;
    missingId: {
      id = R.id.border_bottom;
      View borderBottom = rootView.findViewById(id);
      if (borderBottom == null) {
        break missingId;
      }

      id = R.id.container;
      // findViewById is generic, so the assignment casts to RelativeLayout. A view with this id
      // but another type throws ClassCastException rather than breaking to the missing-id path.
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView iconArrow = rootView.findViewById(id);
      if (iconArrow == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before title is checked.
      RelativeLayout tabItem01 = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new MenuSideItemBinding((RelativeLayout) rootView, borderBottom, container, icon,
          iconArrow, tabItem01, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
