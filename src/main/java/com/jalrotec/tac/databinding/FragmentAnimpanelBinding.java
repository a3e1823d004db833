/*
 * Gives typed access to a layout whose root is itself the RecyclerView rvAnimPanel, so getRoot and
 * rvAnimPanel return the same view. Both inflate overloads inflate without attaching, optionally
 * add the view to parent, then build the binding through bind.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

/**
 * The layout has a RecyclerView as its root view
 */
public final class FragmentAnimpanelBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvAnimPanel;

  private FragmentAnimpanelBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvAnimPanel) {
    this.rootView = rootView;
    this.rvAnimPanel = rvAnimPanel;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnimpanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnimpanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_animpanel, parent, false);
    // Inflating with attach set to false returns the layout's own root rather than parent, and
    // bind needs that root. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnimpanelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed because the root is cast directly; a root of another type throws
    // ClassCastException.
    RecyclerView rvAnimPanel = (RecyclerView) rootView;

    return new FragmentAnimpanelBinding((RecyclerView) rootView, rvAnimPanel);
  }
}
