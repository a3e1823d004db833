/*
 * Holds references to the list_item_youtube row: arrow and thumbnail images and a title text under
 * a ConstraintLayout root. inflate builds the view tree and passes it to bind. bind checks
 * ivArrow, ivThumbnail and tvTitle in that order and stops at the first one that is absent.
 * youtubePlayerView is not a separate child; it is the same ConstraintLayout as the root.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class ListItemYoutubeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout youtubePlayerView;

  private ListItemYoutubeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivThumbnail, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout youtubePlayerView) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivThumbnail = ivThumbnail;
    this.tvTitle = tvTitle;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut with no parent: the row is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. Attaching happens by hand afterwards and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemYoutubeBinding bind(@NonNull View rootView) {
    // Each step stores the id it is about to look up, so the throw below reports exactly the first
    // missing view. For example, a layout lacking ivThumbnail ends with id equal to
    // R.id.ivThumbnail, and that id's name appears in the message.
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = rootView.findViewById(id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view is not a ConstraintLayout. It runs only
      // after all three children were found.
      ConstraintLayout youtubePlayerView = (ConstraintLayout) rootView;

      return new ListItemYoutubeBinding((ConstraintLayout) rootView, ivArrow, ivThumbnail, tvTitle,
          youtubePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
