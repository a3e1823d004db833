/*
 * Wraps the list_item_menu layout: a RelativeLayout root, exposed both through getRoot and as
 * container, plus the txt_title text view. Both inflate overloads funnel into bind, which casts
 * the root and then requires txt_title, throwing a NullPointerException that names the id when it
 * is absent.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class ListItemMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView txtTitle;

  private ListItemMenuBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.container = container;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets the parent provide layout params only. The manual addView keeps
    // attaching optional, but it needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the id lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even if txt_title exists.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ListItemMenuBinding((RelativeLayout) rootView, container, txtTitle);
    }
    // Reached only through the break, when id still holds R.id.txt_title, so the message carries
    // that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
