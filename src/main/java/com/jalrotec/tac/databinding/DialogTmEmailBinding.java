/*
 * Holds the dialog_tm_email views in public final fields and provides static ways to inflate a new
 * tree or bind an existing one. The overloads without a component pass DataBindingUtil's default
 * one to the deprecated overloads, which call into ViewDataBinding with R.layout.dialog_tm_email.
 * Construction only stores the views, and a subclass resolves them from the tree.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;

/**
 * Data-binding base for dialog_tm_email: the top bar (logo, cancel, title, done), a divider and the email field.
 * No variables.
 */
public abstract class DialogTmEmailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final View dividerView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view parameters are in alphabetical order by field name, not in layout order, so etEmail
   * comes third.
   */
  protected DialogTmEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintMain, View dividerView, EditText etEmail, ImageView ivLogo,
      ConstraintLayout topBar, TextView tvCancel, TextView tvDone, TextView tvTitle) {
    // _localFieldCount sizes the table of observed fields, and the email subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintMain = constraintMain;
    this.dividerView = dividerView;
    this.etEmail = etEmail;
    this.ivLogo = ivLogo;
    this.topBar = topBar;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogTmEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through unchanged; root, when not null, gives the new tree its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTmEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTmEmailBinding>inflateInternal(inflater, R.layout.dialog_tm_email, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTmEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTmEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with a null parent and attachToRoot set to false.
    return ViewDataBinding.<DialogTmEmailBinding>inflateInternal(inflater, R.layout.dialog_tm_email, null, false, component);
  }

  public static DialogTmEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTmEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from dialog_tm_email, and the cast assumes that layout.
    return (DialogTmEmailBinding)bind(component, view, R.layout.dialog_tm_email);
  }
}
