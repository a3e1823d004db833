/*
 * Binds a dialog header layout with a title, a description and a separator image, merged into a
 * caller-supplied parent rather than having its own root. inflate attaches the content to the
 * parent and then binds against it. bind resolves the three views in a fixed order and stops at
 * the first absent one.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class TacCustomDialogHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ImageView separateLine;

  @NonNull
  public final TextView titleView;

  private TacCustomDialogHeaderBinding(@NonNull View rootView,
      @NonNull TextView descriptionView, @NonNull ImageView separateLine,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.separateLine = separateLine;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TacCustomDialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the content is attached to parent, the parent view is the root that bind searches
    // and that getRoot later returns.
    inflater.inflate(R.layout.tac_custom_dialog_header, parent);
    return bind(parent);
  }

  @NonNull
  public static TacCustomDialogHeaderBinding bind(@NonNull View rootView) {
    // Leaving the block means id holds the first view that could not be found.
    int id;
    // Lookups run description, separator, title; if both the separator and the title were absent,
    // only the separator's id would be reported.
    missingId: {
      id = R.id.description_view;
      TextView descriptionView = rootView.findViewById(id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.separate_line;
      ImageView separateLine = rootView.findViewById(id);
      if (separateLine == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new TacCustomDialogHeaderBinding(rootView, descriptionView, separateLine, titleView);
    }
    // For example, a layout lacking the title view yields a message ending in that view's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
