/*
 * Exposes the eleven views of the dialog_chat_user_name layout as typed fields on a data binding
 * object: the header bar, the two name inputs, the action texts and the progress overlay. The
 * inflate overloads inflate the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap an existing hierarchy. In both cases the data binding library picks the concrete
 * subclass from the layout id. Calls without a component use DataBindingUtil.getDefaultComponent()
 * and pass it on to the deprecated Object-typed variants.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;

public abstract class DialogChatUserNameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView animateView;

  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final View dividerView;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fields are filled in the order the parameters are listed, so the subclass must pass each view
   * in the matching position. For example, the RelativeLayout progress overlay is the seventh view
   * argument.
   */
  protected DialogChatUserNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView animateView, ConstraintLayout constraintMain, View dividerView, EditText etFirstName,
      EditText etLastName, ImageView ivLogo, RelativeLayout progressView, ConstraintLayout topBar,
      TextView tvCancel, TextView tvDone, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animateView = animateView;
    this.constraintMain = constraintMain;
    this.dividerView = dividerView;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.ivLogo = ivLogo;
    this.progressView = progressView;
    this.topBar = topBar;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogChatUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot false it only supplies layout parameters for the
    // inflated dialog root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogChatUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id both names the XML to inflate and selects the generated subclass that the
    // result is cast to.
    return ViewDataBinding.<DialogChatUserNameBinding>inflateInternal(inflater, R.layout.dialog_chat_user_name, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChatUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached hierarchy, which is the usual input for a dialog's content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogChatUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChatUserNameBinding>inflateInternal(inflater, R.layout.dialog_chat_user_name, null, false, component);
  }

  /**
   * view has to be the root of a dialog_chat_user_name hierarchy, because binding is resolved by
   * that layout id.
   */
  public static DialogChatUserNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static DialogChatUserNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the layout id and narrows the result to this type.
    return (DialogChatUserNameBinding)bind(component, view, R.layout.dialog_chat_user_name);
  }
}
