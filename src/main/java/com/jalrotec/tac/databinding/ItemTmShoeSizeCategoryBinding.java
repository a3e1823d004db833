/*
 * Holds the TextView root of item_tm_shoe_size_category. Both inflate overloads funnel into bind,
 * so a view obtained either way passes the same null check and cast before it is wrapped.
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

public final class ItemTmShoeSizeCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemTmShoeSizeCategoryBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTmShoeSizeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTmShoeSizeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the inflater take layout params from that
    // parent without adding the view yet.
    View root = inflater.inflate(R.layout.item_tm_shoe_size_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTmShoeSizeCategoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTmShoeSizeCategoryBinding((TextView) rootView);
  }
}
