/*
 * Exposes the dialog_joes_ice_birthday views as public final fields and offers static factories
 * that inflate or bind that layout. Each inflate and bind overload without a component forwards to
 * its deprecated twin, passing DataBindingUtil's default component, and that twin hands off to
 * ViewDataBinding to build the binding. The constructor only stores the views it is given; a
 * subclass resolves them from the tree.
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
 * Data-binding base for dialog_joes_ice_birthday. No variables.
 */
public abstract class DialogJoesIceBirthdayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final EditText etBirthday;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass will track; the views are
   * assigned in parameter order.
   */
  protected DialogJoesIceBirthdayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintMain, EditText etBirthday, ImageView ivLogo, TextView tvDone,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintMain = constraintMain;
    this.etBirthday = etBirthday;
    this.ivLogo = ivLogo;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogJoesIceBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogJoesIceBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout parameters, and attachToRoot decides whether the new tree
    // is added to it.
    return ViewDataBinding.<DialogJoesIceBirthdayBinding>inflateInternal(inflater, R.layout.dialog_joes_ice_birthday, root, attachToRoot, component);
  }

  @NonNull
  public static DialogJoesIceBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogJoesIceBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned tree is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<DialogJoesIceBirthdayBinding>inflateInternal(inflater, R.layout.dialog_joes_ice_birthday, null, false, component);
  }

  public static DialogJoesIceBirthdayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogJoesIceBirthdayBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from
    // dialog_joes_ice_birthday.
    return (DialogJoesIceBirthdayBinding)bind(component, view, R.layout.dialog_joes_ice_birthday);
  }
}
