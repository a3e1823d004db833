/*
 * Wraps the inflated fragment_menu_list layout so callers reach its root RelativeLayout and its
 * RecyclerView as typed fields instead of repeated findViewById calls. Both inflate overloads
 * funnel into bind. bind looks up the one required child and throws if it is absent, so every
 * instance holds non-null views.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

/**
 * A view binding for layout file {@code R.layout.fragment_menu_list}
 */
public final class FragmentMenuListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout menuListLayer;

  @NonNull
  public final RecyclerView rvMenuList;

  private FragmentMenuListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout menuListLayer, @NonNull RecyclerView rvMenuList) {
    this.rootView = rootView;
    this.menuListLayer = menuListLayer;
    this.rvMenuList = rvMenuList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent supply layout params for the
    // root without adding it. The add happens next only when attachToParent is true, and then
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuListBinding bind(@NonNull View rootView) {
    // menuListLayer is the root itself, cast rather than searched for, so it and rootView are the
    // same object; a root of another type fails here with ClassCastException.
    RelativeLayout menuListLayer = (RelativeLayout) rootView;

    int id;
    // The labeled block lets a failed lookup jump to the shared error path while id still holds
    // the id that was not found.
    missingId: {
      id = R.id.rvMenuList;
      RecyclerView rvMenuList = rootView.findViewById(id);
      if (rvMenuList == null) {
        break missingId;
      }

      return new FragmentMenuListBinding((RelativeLayout) rootView, menuListLayer, rvMenuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
