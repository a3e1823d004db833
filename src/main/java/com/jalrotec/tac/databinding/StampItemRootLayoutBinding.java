/*
 * Wraps a layout whose root is a LinearLayout and that exposes no child views, so the binding only
 * holds and returns that root. Both inflate overloads end in bind, which casts the given view to
 * LinearLayout and throws ClassCastException for any other root type.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class StampItemRootLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private StampItemRootLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StampItemRootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StampItemRootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout parameters, and the view is added
    // afterwards, so passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.stamp_item_root_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StampItemRootLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StampItemRootLayoutBinding((LinearLayout) rootView);
  }
}
