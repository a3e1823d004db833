/*
 * Holds typed references to the views of the item_plugin_content_list_right layout, with the same
 * fields and lookup order as the left-hand variant. Either inflate overload inflates the layout
 * and then hands its root to bind, or callers pass an existing root to bind directly. bind checks
 * the children one by one and leaves its labelled block at the first null result. An exception
 * then names the resource of the view that was not found. The root is cast to ConstraintLayout and
 * serves both as rootView and as pluginContentConstraintMain.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import co.lujun.androidtagview.TagContainerLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalrotec.tac.R;

public final class ItemPluginContentListRightBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same root object here and in pluginContentConstraintMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final ConstraintLayout constraintItemView;

  @NonNull
  public final TagContainerLayout contentTagView;

  /**
   * Held like the other views, so bind fails if the layout lacks an element with this id.
   */
  @NonNull
  public final Guideline guideline30;

  @NonNull
  public final RoundedImageView imgContent;

  @NonNull
  public final ConstraintLayout pluginContentConstraintMain;

  @NonNull
  public final TextView tvContentDate;

  @NonNull
  public final TextView tvContentDescription;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final View viewLineSeparator;

  private ItemPluginContentListRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintContent, @NonNull ConstraintLayout constraintItemView,
      @NonNull TagContainerLayout contentTagView, @NonNull Guideline guideline30,
      @NonNull RoundedImageView imgContent, @NonNull ConstraintLayout pluginContentConstraintMain,
      @NonNull TextView tvContentDate, @NonNull TextView tvContentDescription,
      @NonNull TextView tvContentTitle, @NonNull View viewLineSeparator) {
    this.rootView = rootView;
    this.constraintContent = constraintContent;
    this.constraintItemView = constraintItemView;
    this.contentTagView = contentTagView;
    this.guideline30 = guideline30;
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
  public static ItemPluginContentListRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPluginContentListRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the item root, not the parent, while a non-null parent
    // still provides layout params; attaching happens on the next lines.
    View root = inflater.inflate(R.layout.item_plugin_content_list_right, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, so callers must
      // supply a parent whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPluginContentListRightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.constraint_content;
      ConstraintLayout constraintContent = rootView.findViewById(id);
      if (constraintContent == null) {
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

      id = R.id.guideline30;
      Guideline guideline30 = rootView.findViewById(id);
      if (guideline30 == null) {
        break missingId;
      }

      id = R.id.img_content;
      RoundedImageView imgContent = rootView.findViewById(id);
      if (imgContent == null) {
        break missingId;
      }

      // No id lookup: the root is reused as this field, and the cast throws ClassCastException for
      // any other root type.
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

      // Every lookup before this point returned a view, so all constructor arguments meet their
      // @NonNull contract.
      return new ItemPluginContentListRightBinding((ConstraintLayout) rootView,
          constraintContent, constraintItemView, contentTagView, guideline30, imgContent,
          pluginContentConstraintMain, tvContentDate, tvContentDescription, tvContentTitle,
          viewLineSeparator);
    }
    // id still holds the first id whose lookup returned null. For example, if img_content is
    // absent, the date, description, title and separator lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
