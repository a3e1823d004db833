/*
 * Wraps the TextView root of item_tm_store_country_list for typed access. inflate inflates the
 * layout and optionally attaches it before calling bind, and bind can also be used on its own for
 * a view inflated elsewhere.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class ItemTmStoreCountryListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemTmStoreCountryListBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTmStoreCountryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTmStoreCountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tm_store_country_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTmStoreCountryListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because the root is the only view, no child lookup by ID is needed. A root of any other type
    // fails the cast with ClassCastException.
    return new ItemTmStoreCountryListBinding((TextView) rootView);
  }
}
