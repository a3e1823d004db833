/*
 * Binds the item_tm_shoe_size layout, whose root is a single TextView, and exposes that view
 * through getRoot. inflate builds the view, optionally attaches it, then delegates to bind.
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

public final class ItemTmShoeSizeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemTmShoeSizeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTmShoeSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTmShoeSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tm_shoe_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTmShoeSizeBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into a NullPointerException naming the parameter, even
    // though the parameter is marked NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTmShoeSizeBinding((TextView) rootView);
  }
}
