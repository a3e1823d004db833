/*
 * Gives typed access to the approval-required layout: a ConstraintLayout root, a continue button,
 * back and logo images and an error text. bind looks up the four child views by id in the order
 * btnContinue, ivBack, ivLogo, tvErrorMessage. It stops at the first missing one and reports its
 * resource name in a NullPointerException. constraintMain needs no lookup because it is the root.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class FragmentApprovalRequiredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvErrorMessage;

  private FragmentApprovalRequiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull ConstraintLayout constraintMain,
      @NonNull ImageView ivBack, @NonNull ImageView ivLogo, @NonNull TextView tvErrorMessage) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.constraintMain = constraintMain;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApprovalRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the layout's own root, not parent, reach bind. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_approval_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalRequiredBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      // constraintMain is the root itself, so it and getRoot refer to the same view and need no
      // missing-id check. A root of another type throws ClassCastException here.
      ConstraintLayout constraintMain = (ConstraintLayout) rootView;

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = rootView.findViewById(id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      return new FragmentApprovalRequiredBinding((ConstraintLayout) rootView, btnContinue,
          constraintMain, ivBack, ivLogo, tvErrorMessage);
    }
    // Reached only through a break, so id holds the first missing view's id. Example: with ivLogo
    // and tvErrorMessage both absent, the message names only ivLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
