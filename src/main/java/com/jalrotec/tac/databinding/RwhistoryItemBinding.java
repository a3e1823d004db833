/*
 * Holds typed references for the rwhistory_item row under a ConstraintLayout root: a content
 * LinearLayout, a Guideline, detail and logo images, and cost, date, description and item-name
 * texts. Both inflate overloads end in bind. bind looks up these eight children in a fixed order
 * and builds the holder only when every one is found; otherwise it throws a NullPointerException
 * naming the first missing id. Every field except rootView is a child found by id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class RwhistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvItemName;

  private RwhistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentView,
      @NonNull Guideline guideline50, @NonNull ImageView ivDetail, @NonNull ImageView ivLogo,
      @NonNull TextView tvCost, @NonNull TextView tvDate, @NonNull TextView tvDescription,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.guideline50 = guideline50;
    this.ivDetail = ivDetail;
    this.ivLogo = ivLogo;
    this.tvCost = tvCost;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RwhistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the row is created detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RwhistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent contributes only layout params. A true
    // attachToParent then calls addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.rwhistory_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RwhistoryItemBinding bind(@NonNull View rootView) {
    // Each of the eight steps writes its id before the lookup, so the throw after the block names
    // exactly the view that broke out. For example, a layout lacking tvDate has passed contentView
    // through tvCost, leaves id at R.id.tvDate, and reports that resource name.
    int id;
    missingId: {
      id = R.id.contentView;
      LinearLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.guideline50;
      // The Guideline is required like any other child, so a layout without guideline50 fails here
      // even though the other views might be present.
      Guideline guideline50 = rootView.findViewById(id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.ivDetail;
      ImageView ivDetail = rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvCost;
      TextView tvCost = rootView.findViewById(id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all eight children were found.
      return new RwhistoryItemBinding((ConstraintLayout) rootView, contentView, guideline50, ivDetail,
          ivLogo, tvCost, tvDate, tvDescription, tvItemName);
    }
    // Reached only through a break. getResourceName converts the remembered id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
