/*
 * View binding for the verification-code screen. Both inflate methods end in bind, which looks up
 * each required child by id in a fixed order and builds the binding only when all six are found.
 * The first missing view stops the lookup and throws a NullPointerException naming its resource.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

/**
 * Binding for fragment_verification_code. The root is a ScrollView, and all six child fields must
 * be found for bind to succeed.
 */
public final class FragmentVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances are only made by bind after every view has been found.
   */
  private FragmentVerificationCodeBinding(@NonNull ScrollView rootView, @NonNull Button btnNext,
      @NonNull ConstraintLayout constraintMain, @NonNull EditText etVerificationCode,
      @NonNull ImageView ivBack, @NonNull ImageView ivLogo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.constraintMain = constraintMain;
    this.etVerificationCode = etVerificationCode;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // The ScrollView that bind was given, cast to its type.
    return rootView;
  }

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards when asked; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of this block with id still naming it.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.constraintMain;
      ConstraintLayout constraintMain = rootView.findViewById(id);
      if (constraintMain == null) {
        break missingId;
      }

      id = R.id.etVerificationCode;
      EditText etVerificationCode = rootView.findViewById(id);
      if (etVerificationCode == null) {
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

      // The root must itself be a ScrollView; any other type throws ClassCastException here.
      return new FragmentVerificationCodeBinding((ScrollView) rootView, btnNext, constraintMain,
          etVerificationCode, ivBack, ivLogo, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing title yields a message
    // ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
