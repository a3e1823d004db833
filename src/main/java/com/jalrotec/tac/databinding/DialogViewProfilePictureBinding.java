/*
 * Holds typed view references and one bindable flag, currentUser, for the
 * dialog_view_profile_picture layout, which has an options container and three text labels. The
 * flag lives in a protected field that the subclass's setter writes, and the getter returns
 * whatever was last set, null included. The inflate and bind entry points resolve the layout
 * resource through ViewDataBinding, filling in DataBindingUtil's default component when none is
 * given.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;

public abstract class DialogViewProfilePictureBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout constraintOptions;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvUpdateProfilePic;

  @NonNull
  public final TextView tvViewProfilePic;

  /**
   * Boxed, so the flag can be null; the subclass unboxes null as false when it computes
   * visibility.
   */
  @Bindable
  protected Boolean mCurrentUser;

  protected DialogViewProfilePictureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout constraintOptions, TextView tvCancel,
      TextView tvUpdateProfilePic, TextView tvViewProfilePic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintOptions = constraintOptions;
    this.tvCancel = tvCancel;
    this.tvUpdateProfilePic = tvUpdateProfilePic;
    this.tvViewProfilePic = tvViewProfilePic;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind so the views follow
   * the new flag.
   */
  public abstract void setCurrentUser(@Nullable Boolean currentUser);

  @Nullable
  public Boolean getCurrentUser() {
    return mCurrentUser;
  }

  @NonNull
  public static DialogViewProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogViewProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogViewProfilePictureBinding>inflateInternal(inflater, R.layout.dialog_view_profile_picture, root, attachToRoot, component);
  }

  @NonNull
  public static DialogViewProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogViewProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogViewProfilePictureBinding>inflateInternal(inflater, R.layout.dialog_view_profile_picture, null, false, component);
  }

  @Nullable
  public static DialogViewProfilePictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static DialogViewProfilePictureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view inflated from this layout, or null, so callers must check the
    // result before use.
    return (DialogViewProfilePictureBinding)bind(component, view, R.layout.dialog_view_profile_picture);
  }
}
