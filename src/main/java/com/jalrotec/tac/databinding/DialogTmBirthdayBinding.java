/*
 * Declares the dialog_tm_birthday views as public final fields, along with the static entry points
 * that create a binding for that layout. The inflate and bind overloads that are not deprecated
 * supply DataBindingUtil's default component and defer to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_tm_birthday. The fields are set
 * once in the constructor, so a subclass must pass every view, and the annotations mark none of
 * them as nullable.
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
 * Data-binding base for dialog_tm_birthday: the top bar (logo, cancel, title, done), a divider and the birthday field.
 * No variables.
 */
public abstract class DialogTmBirthdayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final View dividerView;

  @NonNull
  public final EditText etBirthday;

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
   * Parameters run in field-name order, and a subclass maps its slots onto them, so adding a view
   * means changing both sides.
   */
  protected DialogTmBirthdayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintMain, View dividerView, EditText etBirthday, ImageView ivLogo,
      ConstraintLayout topBar, TextView tvCancel, TextView tvDone, TextView tvTitle) {
    // The subclass passes a _localFieldCount of 0, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintMain = constraintMain;
    this.dividerView = dividerView;
    this.etBirthday = etBirthday;
    this.ivLogo = ivLogo;
    this.topBar = topBar;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogTmBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, which stays null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTmBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTmBirthdayBinding>inflateInternal(inflater, R.layout.dialog_tm_birthday, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTmBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTmBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the tree comes back detached; attach it yourself or use the
    // three-argument overload.
    return ViewDataBinding.<DialogTmBirthdayBinding>inflateInternal(inflater, R.layout.dialog_tm_birthday, null, false, component);
  }

  public static DialogTmBirthdayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTmBirthdayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_tm_birthday.
    return (DialogTmBirthdayBinding)bind(component, view, R.layout.dialog_tm_birthday);
  }
}
