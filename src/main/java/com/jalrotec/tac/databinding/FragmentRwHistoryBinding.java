/*
 * Binds the history layout: bind finds the overView RelativeLayout, the rwHistoryList ListView and
 * the tvOverview TextView under a FrameLayout root, and inflate builds
 * R.layout.fragment_rw_history before binding it. All three are required; the first one not found
 * stops bind with a NullPointerException naming its id.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class FragmentRwHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout overView;

  @NonNull
  public final ListView rwHistoryList;

  @NonNull
  public final TextView tvOverview;

  private FragmentRwHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout overView, @NonNull ListView rwHistoryList,
      @NonNull TextView tvOverview) {
    this.rootView = rootView;
    this.overView = overView;
    this.rwHistoryList = rwHistoryList;
    this.tvOverview = tvOverview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRwHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller gets a detached tree to add wherever it
    // needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRwHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rw_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRwHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, returning the first match if an id
      // appears more than once.
      id = R.id.overView;
      RelativeLayout overView = rootView.findViewById(id);
      if (overView == null) {
        break missingId;
      }

      id = R.id.rwHistoryList;
      ListView rwHistoryList = rootView.findViewById(id);
      if (rwHistoryList == null) {
        break missingId;
      }

      id = R.id.tvOverview;
      TextView tvOverview = rootView.findViewById(id);
      if (tvOverview == null) {
        break missingId;
      }

      // Reached only once all three lookups returned views; the cast demands that rootView be a
      // FrameLayout, else ClassCastException.
      return new FragmentRwHistoryBinding((FrameLayout) rootView, overView, rwHistoryList,
          tvOverview);
    }
    // The exception message carries the full resource name, such as one ending in id/overView if
    // that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
