/*
 * Binds the fragment_forgot_password layout: a ScrollView root and, found beneath it, a
 * ConstraintLayout, an email field, a reset button, back and logo images, a title and a bottom
 * spacer. inflate builds the tree and passes it to bind. bind looks up the seven children by ID,
 * one after another, and returns a binding only when all are present. Otherwise it throws, naming
 * the first missing one.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final Button btnResetPassword;

  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTitle;

  private FragmentForgotPasswordBinding(@NonNull ScrollView rootView, @NonNull Space bottomSpace,
      @NonNull Button btnResetPassword, @NonNull ConstraintLayout constraintMain,
      @NonNull EditText etEmail, @NonNull ImageView ivBack, @NonNull ImageView ivLogo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.btnResetPassword = btnResetPassword;
    this.constraintMain = constraintMain;
    this.etEmail = etEmail;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the inflated root itself, and bind always
    // receives the ScrollView. The parent, if given, only lends its layout params until the
    // optional addView below.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found under one of these IDs but of a different class fails its typed assignment with
   * ClassCastException. For example, a plain TextView with the ID btnResetPassword is not a
   * Button.
   */
  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error can name it.
    int id;
    // If both etEmail and tvTitle are absent, the search stops at etEmail, the fourth lookup, and
    // tvTitle is never searched for.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btnResetPassword;
      Button btnResetPassword = rootView.findViewById(id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.constraintMain;
      ConstraintLayout constraintMain = rootView.findViewById(id);
      if (constraintMain == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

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

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ScrollView cast is the last check. A root of another type passes every lookup above
      // and then throws ClassCastException here.
      return new FragmentForgotPasswordBinding((ScrollView) rootView, bottomSpace, btnResetPassword,
          constraintMain, etEmail, ivBack, ivLogo, tvTitle);
    }
    // id is always assigned before any break, which is what lets this line use it after the
    // labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
