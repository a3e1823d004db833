/*
 * Wraps a layout whose root is the RecyclerView itself, so getRoot and recyclerView return the
 * same object and bind does no child lookup.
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
 * View binding for fragment_youtube_list, whose root is the RecyclerView itself. The video list and
 * the notification list both use it.
 */
public final class FragmentYoutubeListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentYoutubeListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYoutubeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYoutubeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds to parent only when asked; parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_youtube_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYoutubeListBinding bind(@NonNull View rootView) {
    // An explicit check so a null root fails with a message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentYoutubeListBinding((RecyclerView) rootView, recyclerView);
  }
}
