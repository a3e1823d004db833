/*
 * Binds fragment_place_holder, which exposes no child views and only its NestedScrollView root
 * through getRoot. Both inflate overloads end in bind, whose only checks are a null root and the
 * root's type.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

/**
 * A view binding for layout file {@code R.layout.fragment_place_holder}
 */
public final class FragmentPlaceHolderBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private FragmentPlaceHolderBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and attachToRoot false yields parent's layout params; the add happens
    // only when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_place_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaceHolderBinding bind(@NonNull View rootView) {
    // With nothing to look up, this is the only null check. The cast below then throws
    // ClassCastException for a root that is not a NestedScrollView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentPlaceHolderBinding((NestedScrollView) rootView);
  }
}
