/*
 * Holds the TextView that is the root of item_tm_glove_size_hand. The inflate overloads inflate
 * that layout, optionally add it to a parent, and pass the result to bind, which checks for null
 * and wraps it.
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

public final class ItemTmGloveSizeHandBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemTmGloveSizeHandBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTmGloveSizeHandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTmGloveSizeHandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tm_glove_size_hand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTmGloveSizeHandBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given root is any view other than a TextView, so
    // bind only suits this layout's root.
    return new ItemTmGloveSizeHandBinding((TextView) rootView);
  }
}
