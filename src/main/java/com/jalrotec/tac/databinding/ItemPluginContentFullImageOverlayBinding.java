/*
 * Holds the views of a content card from the item_plugin_content_full_image_overlay layout. The
 * card has a rounded image, a tag container, title, description and date labels, a separator, and
 * two inner ConstraintLayouts under a ConstraintLayout root. inflate never lets the inflater
 * attach the view. It adds the view to the parent only when asked and always finishes through
 * bind. bind resolves eight children by id in a fixed order and takes pluginContentConstraintMain
 * from the root itself. On the first id that finds nothing, it throws a NullPointerException
 * carrying that id's resource name.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.lujun.androidtagview.TagContainerLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalrotec.tac.R;

public final class ItemPluginContentFullImageOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintContentOverlay;

  @NonNull
  public final ConstraintLayout constraintItemView;

  /**
   * A TagContainerLayout from the androidtagview library; the binding only holds the reference.
   */
  @NonNull
  public final TagContainerLayout contentTagView;

  /**
   * A RoundedImageView from the roundedimageview library, looked up by the img_content id.
   */
  @NonNull
  public final RoundedImageView imgContent;

  /**
   * Not found by id; bind assigns it by casting the root view.
   */
  @NonNull
  public final ConstraintLayout pluginContentConstraintMain;

  @NonNull
  public final TextView tvContentDate;

  @NonNull
  public final TextView tvContentDescription;

  @NonNull
  public final TextView tvContentTitle;

  /**
   * Typed as plain View, so any widget with this id passes the lookup.
   */
  @NonNull
  public final View viewLineSeparator;

  private ItemPluginContentFullImageOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintContentOverlay,
      @NonNull ConstraintLayout constraintItemView, @NonNull TagContainerLayout contentTagView,
      @NonNull RoundedImageView imgContent,
      @NonNull ConstraintLayout pluginContentConstraintMain, @NonNull TextView tvContentDate,
      @NonNull TextView tvContentDescription, @NonNull TextView tvContentTitle,
      @NonNull View viewLineSeparator) {
    this.rootView = rootView;
    this.constraintContentOverlay = constraintContentOverlay;
    this.constraintItemView = constraintItemView;
    this.contentTagView = contentTagView;
    this.imgContent = imgContent;
    this.pluginContentConstraintMain = pluginContentConstraintMain;
    this.tvContentDate = tvContentDate;
    this.tvContentDescription = tvContentDescription;
    this.tvContentTitle = tvContentTitle;
    this.viewLineSeparator = viewLineSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPluginContentFullImageOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPluginContentFullImageOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the card root instead of the parent.
    View root = inflater.inflate(R.layout.item_plugin_content_full_image_overlay, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPluginContentFullImageOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps to the shared error path, with id holding the lookup that failed. Lookups
    // after a failure are skipped.
    missingId: {
      id = R.id.constraint_content_overlay;
      ConstraintLayout constraintContentOverlay = rootView.findViewById(id);
      if (constraintContentOverlay == null) {
        break missingId;
      }

      id = R.id.constraint_item_view;
      ConstraintLayout constraintItemView = rootView.findViewById(id);
      if (constraintItemView == null) {
        break missingId;
      }

      id = R.id.content_tag_view;
      TagContainerLayout contentTagView = rootView.findViewById(id);
      if (contentTagView == null) {
        break missingId;
      }

      id = R.id.img_content;
      RoundedImageView imgContent = rootView.findViewById(id);
      if (imgContent == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a ConstraintLayout.
      ConstraintLayout pluginContentConstraintMain = (ConstraintLayout) rootView;

      id = R.id.tv_content_date;
      TextView tvContentDate = rootView.findViewById(id);
      if (tvContentDate == null) {
        break missingId;
      }

      id = R.id.tv_content_description;
      TextView tvContentDescription = rootView.findViewById(id);
      if (tvContentDescription == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = rootView.findViewById(id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.view_line_separator;
      View viewLineSeparator = rootView.findViewById(id);
      if (viewLineSeparator == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and pluginContentConstraintMain
      // refer to one view.
      return new ItemPluginContentFullImageOverlayBinding((ConstraintLayout) rootView,
          constraintContentOverlay, constraintItemView, contentTagView, imgContent,
          pluginContentConstraintMain, tvContentDate, tvContentDescription, tvContentTitle,
          viewLineSeparator);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
