/*
 * Binds the rewards layout: a RelativeLayout root holding an overview RelativeLayout, a history
 * ListView and an overview TextView. The inflate overloads build the tree and hand it to bind.
 * bind either returns a binding holding all three children or throws, naming the first child it
 * could not find.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class FragmentRwRewardsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout overView;

  @NonNull
  public final ListView rwHistoryList;

  @NonNull
  public final TextView tvOverview;

  /**
   * Private, so instances exist only after bind has found all three children.
   */
  private FragmentRwRewardsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout overView, @NonNull ListView rwHistoryList,
      @NonNull TextView tvOverview) {
    this.rootView = rootView;
    this.overView = overView;
    this.rwHistoryList = rwHistoryList;
    this.tvOverview = tvOverview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRwRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRwRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, while parent is still used to size the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_rw_rewards, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRwRewardsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are searched in the order overView, rwHistoryList, tvOverview. If overView is
    // missing, the search stops at once and only that id is reported.
    missingId: {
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

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentRwRewardsBinding((RelativeLayout) rootView, overView, rwHistoryList,
          tvOverview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
