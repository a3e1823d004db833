/*
 * Holds the views of the mobile-number dialog as public final fields and creates them from
 * dialog_tm_mobile, either by inflating a new tree or by binding a tree already inflated from that
 * layout. Each path passes the layout id to ViewDataBinding, which builds the concrete binding;
 * that binding's constructor finds the views and hands them to the protected constructor here. The
 * overloads that take no component use DataBindingUtil's default component.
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
 * Data-binding base for dialog_tm_mobile: the top bar (logo, cancel, title, done), a divider and the mobile number field.
 * No variables.
 */
public abstract class DialogTmMobileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final View dividerView;

  @NonNull
  public final EditText etMobile;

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
   * The concrete binding must pass the views in exactly this parameter order. _localFieldCount is
   * the number of observable fields the binding tracks; the implementation passes 0.
   */
  protected DialogTmMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintMain, View dividerView, EditText etMobile, ImageView ivLogo,
      ConstraintLayout topBar, TextView tvCancel, TextView tvDone, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintMain = constraintMain;
    this.dividerView = dividerView;
    this.etMobile = etMobile;
    this.ivLogo = ivLogo;
    this.topBar = topBar;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * parameters for its top view.
   */
  @NonNull
  public static DialogTmMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTmMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTmMobileBinding>inflateInternal(inflater, R.layout.dialog_tm_mobile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the top view's layout parameters are not
   * resolved against a container.
   */
  @NonNull
  public static DialogTmMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTmMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTmMobileBinding>inflateInternal(inflater, R.layout.dialog_tm_mobile, null, false, component);
  }

  /**
   * For a view already inflated from dialog_tm_mobile; the layout id passed on lets the library
   * pick the matching binding.
   */
  public static DialogTmMobileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTmMobileBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTmMobileBinding)bind(component, view, R.layout.dialog_tm_mobile);
  }
}
