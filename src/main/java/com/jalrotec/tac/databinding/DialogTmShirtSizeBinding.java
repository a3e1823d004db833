/*
 * Holds the views of the shirt-size dialog as public final fields and creates them from
 * dialog_tm_shirt_size, either by inflating a new tree or by binding a tree already inflated from
 * that layout. Every path passes the layout id to ViewDataBinding, which builds the concrete
 * binding; that binding's constructor maps the views and hands them to the protected constructor
 * here. The value view is an AppCompatSpinner rather than a text field, so callers read a
 * selection from it. The overloads that take no component use DataBindingUtil's default component.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;

/**
 * Data-binding base for dialog_tm_shirt_size: the top bar (logo, cancel, title, done), a divider and the shirt size spinner.
 * No variables.
 */
public abstract class DialogTmShirtSizeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatSpinner etShirtSize;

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
   * The concrete binding must pass the views in this parameter order. _localFieldCount is the
   * number of observable fields tracked.
   */
  protected DialogTmShirtSizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintMain, View dividerView, AppCompatSpinner etShirtSize,
      ImageView ivLogo, ConstraintLayout topBar, TextView tvCancel, TextView tvDone,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintMain = constraintMain;
    this.dividerView = dividerView;
    this.etShirtSize = etShirtSize;
    this.ivLogo = ivLogo;
    this.topBar = topBar;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true the new tree joins root; with false, root only provides layout
   * parameters for the top view.
   */
  @NonNull
  public static DialogTmShirtSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTmShirtSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTmShirtSizeBinding>inflateInternal(inflater, R.layout.dialog_tm_shirt_size, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the top view's layout parameters are not
   * resolved against a container.
   */
  @NonNull
  public static DialogTmShirtSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTmShirtSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTmShirtSizeBinding>inflateInternal(inflater, R.layout.dialog_tm_shirt_size, null, false, component);
  }

  /**
   * For a view already inflated from dialog_tm_shirt_size; the layout id lets the library choose
   * the matching binding.
   */
  public static DialogTmShirtSizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTmShirtSizeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTmShirtSizeBinding)bind(component, view, R.layout.dialog_tm_shirt_size);
  }
}
