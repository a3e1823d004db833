/*
 * Holds the tutorial layout's RelativeLayout root and two children found by id: an ImageView and a
 * YouTubePlayerView. The inflate overloads inflate without attaching, add the root to parent on
 * request and pass it to bind. bind looks the views up in turn and fails with the resource name of
 * the first one it cannot find.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.jalrotec.tac.R;

public final class FragmentAppTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTutorialContentView;

  @NonNull
  public final YouTubePlayerView youTubePlayerView;

  private FragmentAppTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTutorialContentView, @NonNull YouTubePlayerView youTubePlayerView) {
    this.rootView = rootView;
    this.ivTutorialContentView = ivTutorialContentView;
    this.youTubePlayerView = youTubePlayerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A failed lookup breaks out of the labeled block with id still holding the id that failed;
    // reaching the return means both views were found.
    missingId: {
      id = R.id.ivTutorialContentView;
      ImageView ivTutorialContentView = rootView.findViewById(id);
      if (ivTutorialContentView == null) {
        break missingId;
      }

      id = R.id.youTubePlayerView;
      YouTubePlayerView youTubePlayerView = rootView.findViewById(id);
      if (youTubePlayerView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new FragmentAppTutorialBinding((RelativeLayout) rootView, ivTutorialContentView,
          youTubePlayerView);
    }
    // Example: if youTubePlayerView is absent, id is R.id.youTubePlayerView here, and its full
    // resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
