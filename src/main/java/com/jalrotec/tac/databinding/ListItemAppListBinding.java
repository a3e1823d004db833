/*
 * Holds typed references to the views of the list_item_app_list layout: an app icon, an arrow
 * image and two text views under a LinearLayout root. Callers either inflate the layout, which
 * always ends in bind, or pass an existing view to bind directly. bind looks up each child by id
 * and either builds the holder or throws, naming the first absent id. The youtubePlayerView field
 * and the root refer to the same LinearLayout object.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class ListItemAppListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvAppCode;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final LinearLayout youtubePlayerView;

  private ListItemAppListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppIcon,
      @NonNull ImageView ivArrow, @NonNull TextView tvAppCode, @NonNull TextView tvAppName,
      @NonNull LinearLayout youtubePlayerView) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivArrow = ivArrow;
    this.tvAppCode = tvAppCode;
    this.tvAppName = tvAppName;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the row is created detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only supplies layout params, and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.list_item_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAppListBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still holds the id that was not found.
    // For example, a layout without tvAppCode leaves id equal to R.id.tvAppCode, and
    // getResourceName turns that into the name in the message.
    int id;
    missingId: {
      id = R.id.ivAppIcon;
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvAppCode;
      TextView tvAppCode = rootView.findViewById(id);
      if (tvAppCode == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      // The root itself is reused as this field. The cast throws ClassCastException if the view is
      // not a LinearLayout, and it runs only after all four children were found.
      LinearLayout youtubePlayerView = (LinearLayout) rootView;

      return new ListItemAppListBinding((LinearLayout) rootView, ivAppIcon, ivArrow, tvAppCode,
          tvAppName, youtubePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
