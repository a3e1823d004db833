/*
 * View binding for the contact layout, whose root is a NestedScrollView holding a LinearLayout,
 * containerView. inflate always inflates detached and then calls bind, which looks up
 * containerView and throws a NullPointerException naming the resource if it is missing.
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

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentContactBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout containerView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, because inflating with attach set returns the parent, while bind
    // needs the inflated root.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Breaking out of the block means a required view was not found.
    int id;
    missingId: {
      id = R.id.containerView;
      LinearLayout containerView = rootView.findViewById(id);
      if (containerView == null) {
        break missingId;
      }

      // The root is itself the scroll view, so both fields refer to the same object.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FragmentContactBinding((NestedScrollView) rootView, containerView, scrollView);
    }
    // id still holds the ID whose lookup failed, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
