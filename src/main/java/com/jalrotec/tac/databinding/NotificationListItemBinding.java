/*
 * Holds typed views for the notification_list_item row: a SwitchCompat toggle plus title and
 * description texts under a RelativeLayout root, which is also exposed as youtubePlayerView. Every
 * instance comes from bind, called either directly with an existing view or through inflate. bind
 * checks switchNotificationEnable, tvDescription and tvTitle in that order and throws a
 * NullPointerException naming the first absent id.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class NotificationListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat switchNotificationEnable;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout youtubePlayerView;

  private NotificationListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat switchNotificationEnable, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull RelativeLayout youtubePlayerView) {
    this.rootView = rootView;
    this.switchNotificationEnable = switchNotificationEnable;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so the parent only supplies layout params. Attaching is
    // manual and needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationListItemBinding bind(@NonNull View rootView) {
    // id is updated before each lookup and read only after a break. For example, a row missing
    // tvDescription reports R.id.tvDescription's resource name.
    int id;
    missingId: {
      id = R.id.switchNotificationEnable;
      // The generic lookup casts to SwitchCompat on assignment, so a view with this id but another
      // class throws ClassCastException instead of the missing-id error.
      SwitchCompat switchNotificationEnable = rootView.findViewById(id);
      if (switchNotificationEnable == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Aliases the root rather than looking up a child. The cast throws ClassCastException unless
      // the view is a RelativeLayout.
      RelativeLayout youtubePlayerView = (RelativeLayout) rootView;

      return new NotificationListItemBinding((RelativeLayout) rootView, switchNotificationEnable,
          tvDescription, tvTitle, youtubePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
