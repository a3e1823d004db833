/*
 * Wraps the fragment_pdf_view layout, whose only bound view is its root RelativeLayout. Inflation
 * feeds bind, which does no child lookups, so it fails only on a null root or a root of another
 * type.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

/**
 * A view binding for layout file {@code R.layout.fragment_pdf_view}
 */
public final class FragmentPdfViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayout;

  private FragmentPdfViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent's layout params. The root is
    // added by hand only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfViewBinding bind(@NonNull View rootView) {
    // With no findViewById call here, this check is the only place a null root is reported, and
    // the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // relativeLayout and rootView end up as the same object; the cast throws ClassCastException if
    // the inflated root is not a RelativeLayout.
    RelativeLayout relativeLayout = (RelativeLayout) rootView;

    return new FragmentPdfViewBinding((RelativeLayout) rootView, relativeLayout);
  }
}
