/*
 * Binds the fragment_content_view layout, whose root is a NestedScrollView containing two
 * LinearLayouts found by ID. bind looks up both containers and throws, naming the first one
 * missing. Otherwise it returns a binding in which nestedScroll and the root refer to the same
 * scroll view.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class FragmentContentViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout backContainer;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final NestedScrollView nestedScroll;

  private FragmentContentViewBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout backContainer, @NonNull LinearLayout mainContainer,
      @NonNull NestedScrollView nestedScroll) {
    this.rootView = rootView;
    this.backContainer = backContainer;
    this.mainContainer = mainContainer;
    this.nestedScroll = nestedScroll;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the new root, not the parent, so bind
    // gets the right view. The parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.back_container;
      LinearLayout backContainer = rootView.findViewById(id);
      if (backContainer == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      // nestedScroll is the root itself, not a descendant, so getRoot() and nestedScroll return
      // one object. A root of another type throws ClassCastException here.
      NestedScrollView nestedScroll = (NestedScrollView) rootView;

      return new FragmentContentViewBinding((NestedScrollView) rootView, backContainer,
          mainContainer, nestedScroll);
    }
    // Example: if back_container is present but main_container is not, id was last set to
    // main_container, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
