/*
 * Wraps the fragment_register layout, whose ScrollView root holds a sign-up form. The form has
 * five EditText fields for names, email and both passwords, a privacy-and-terms checkbox with its
 * row and label, a sign-up button, back and logo images, title and social-login texts, a spacer
 * and an inner ConstraintLayout. Callers get an instance through inflate or bind. bind resolves
 * fifteen children by id in order and builds the binding only when each lookup succeeds. The first
 * absent child ends the search and raises NullPointerException naming that id.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

/**
 * A view binding for layout file {@code R.layout.fragment_register}
 */
public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * The root ScrollView; no other field refers to it, so getRoot is the only way to reach it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final CheckBox cbPrivacyAndTerms;

  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llPrivacyAndTerms;

  @NonNull
  public final TextView tvPrivacyAndTerms;

  @NonNull
  public final TextView tvSocialLogin;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, so the argument order there must match this list exactly. Swapping two
   * EditText arguments would still compile but would bind the wrong fields.
   */
  private FragmentRegisterBinding(@NonNull ScrollView rootView, @NonNull Space bottomSpace,
      @NonNull Button btnSignUp, @NonNull CheckBox cbPrivacyAndTerms,
      @NonNull ConstraintLayout constraintMain, @NonNull EditText etConfirmPassword,
      @NonNull EditText etEmail, @NonNull EditText etFirstName, @NonNull EditText etLastName,
      @NonNull EditText etPassword, @NonNull ImageView ivBack, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llPrivacyAndTerms, @NonNull TextView tvPrivacyAndTerms,
      @NonNull TextView tvSocialLogin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.btnSignUp = btnSignUp;
    this.cbPrivacyAndTerms = cbPrivacyAndTerms;
    this.constraintMain = constraintMain;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.llPrivacyAndTerms = llPrivacyAndTerms;
    this.tvPrivacyAndTerms = tvPrivacyAndTerms;
    this.tvSocialLogin = tvSocialLogin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root; addView runs only when attachToParent is true,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching. For example, if etEmail is absent, bottomSpace
    // through etConfirmPassword are found, id holds R.id.etEmail at the break, and the exception
    // names that resource; the views after it are never searched.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      Button btnSignUp = rootView.findViewById(id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.cbPrivacyAndTerms;
      CheckBox cbPrivacyAndTerms = rootView.findViewById(id);
      if (cbPrivacyAndTerms == null) {
        break missingId;
      }

      id = R.id.constraintMain;
      ConstraintLayout constraintMain = rootView.findViewById(id);
      if (constraintMain == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = rootView.findViewById(id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText etFirstName = rootView.findViewById(id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditText etLastName = rootView.findViewById(id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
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

      id = R.id.llPrivacyAndTerms;
      LinearLayout llPrivacyAndTerms = rootView.findViewById(id);
      if (llPrivacyAndTerms == null) {
        break missingId;
      }

      id = R.id.tvPrivacyAndTerms;
      TextView tvPrivacyAndTerms = rootView.findViewById(id);
      if (tvPrivacyAndTerms == null) {
        break missingId;
      }

      id = R.id.tvSocialLogin;
      TextView tvSocialLogin = rootView.findViewById(id);
      if (tvSocialLogin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ScrollView throws ClassCastException only
      // after every child lookup has succeeded.
      return new FragmentRegisterBinding((ScrollView) rootView, bottomSpace, btnSignUp,
          cbPrivacyAndTerms, constraintMain, etConfirmPassword, etEmail, etFirstName, etLastName,
          etPassword, ivBack, ivLogo, llPrivacyAndTerms, tvPrivacyAndTerms, tvSocialLogin, tvTitle);
    }
    // Reached only through a break. getResourceName converts the id recorded before the failed
    // lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
