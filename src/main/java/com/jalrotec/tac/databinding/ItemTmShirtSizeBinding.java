/*
 * Wraps the TextView that alone makes up item_tm_shirt_size, which callers reach through getRoot
 * after calling inflate or bind. The one-argument inflate delegates to the three-argument one,
 * which ends in bind.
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

public final class ItemTmShirtSizeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemTmShirtSizeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTmShirtSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTmShirtSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tm_shirt_size, parent, false);
    // Adding the view here, instead of letting the inflater attach it, keeps the returned root
    // equal to the inflated TextView. parent must be non-null when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTmShirtSizeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTmShirtSizeBinding((TextView) rootView);
  }
}
