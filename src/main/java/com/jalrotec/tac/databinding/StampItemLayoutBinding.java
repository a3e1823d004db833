/*
 * Wraps the stamp_item_layout layout, whose LinearLayout root has no child views referenced by id.
 * inflate ends in bind, and bind only checks for null and casts the root, so no missing-id error
 * can arise here.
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

public final class StampItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private StampItemLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StampItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StampItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.stamp_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StampItemLayoutBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView. A non-null view
    // that is not a LinearLayout still fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StampItemLayoutBinding((LinearLayout) rootView);
  }
}
