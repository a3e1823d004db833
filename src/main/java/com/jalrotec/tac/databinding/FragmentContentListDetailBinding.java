/*
 * Wraps the root ConstraintLayout of the fragment_content_list_detail layout, and exposes no child
 * views, only that root. The inflate overloads build the view tree and hand it to bind, which
 * rejects a null view and casts it to ConstraintLayout.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class FragmentContentListDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentContentListDetailBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the inflated root rather than
    // the parent, while a non-null parent still supplies layout params. Attaching is done by hand
    // below, so bind always receives that root.
    View root = inflater.inflate(R.layout.fragment_content_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentListDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentContentListDetailBinding((ConstraintLayout) rootView);
  }
}
