/*
 * Holds the views of the last-name dialog as public final fields and gives static ways to get
 * them: inflate builds a new view tree from dialog_tm_last_name, and bind wraps a tree already
 * inflated from that layout. Every path hands the layout id to ViewDataBinding, which builds the
 * concrete binding; that binding's constructor finds the views and passes them to the protected
 * constructor here. The overloads that take no component pass DataBindingUtil's default component
 * instead, so a component set there reaches every binding made this way.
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
 * Data-binding base for dialog_tm_last_name: the top bar (logo, cancel, title, done), a divider and the last name field.
 * No variables.
 */
public abstract class DialogTmLastNameBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final View dividerView;

  @NonNull
  public final EditText etLastName;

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
   * The views arrive already found, in this parameter order, which the concrete binding's casts
   * must follow. Adding a view to the layout therefore means changing this signature and its
   * caller together. _localFieldCount is the number of observable fields the binding tracks.
   */
  protected DialogTmLastNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintMain, View dividerView, EditText etLastName, ImageView ivLogo,
      ConstraintLayout topBar, TextView tvCancel, TextView tvDone, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintMain = constraintMain;
    this.dividerView = dividerView;
    this.etLastName = etLastName;
    this.ivLogo = ivLogo;
    this.topBar = topBar;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies the
   * layout parameters for the new tree's top view.
   */
  @NonNull
  public static DialogTmLastNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTmLastNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTmLastNameBinding>inflateInternal(inflater, R.layout.dialog_tm_last_name, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the top view's layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static DialogTmLastNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTmLastNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTmLastNameBinding>inflateInternal(inflater, R.layout.dialog_tm_last_name, null, false, component);
  }

  /**
   * Meant for a view inflated from dialog_tm_last_name; the layout id passed on tells the library
   * which binding to build for it.
   */
  public static DialogTmLastNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTmLastNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTmLastNameBinding)bind(component, view, R.layout.dialog_tm_last_name);
  }
}
