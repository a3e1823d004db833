/*
 * Wraps fragment_picasa, giving typed access to its root RelativeLayout and to the single
 * RecyclerView found under the id picasaGrid_view. bind looks that child up once. It either
 * returns a binding holding both views or throws NullPointerException naming the missing id.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

/**
 * A view binding for layout file {@code R.layout.fragment_picasa}
 */
public final class FragmentPicasaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the id picasaGrid_view, so searching for this field name will not find the id used
   * in bind.
   */
  @NonNull
  public final RecyclerView picasaGridView;

  private FragmentPicasaBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView picasaGridView) {
    this.rootView = rootView;
    this.picasaGridView = picasaGridView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPicasaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicasaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets parent's layout params but is added only when attachToParent is true; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_picasa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicasaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.picasaGrid_view;
      RecyclerView picasaGridView = rootView.findViewById(id);
      if (picasaGridView == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing child is reported before a
      // wrong root type would be.
      return new FragmentPicasaBinding((RelativeLayout) rootView, picasaGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
