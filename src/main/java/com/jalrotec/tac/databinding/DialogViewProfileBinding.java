/*
 * Holds typed references to the two text views of the dialog_view_profile layout, a cancel label
 * and a view-profile label. Instances come from the static inflate methods, which inflate that
 * layout through ViewDataBinding, or from bind on a view already inflated from it. The overloads
 * without a component forward to the ones that take an explicit component, using DataBindingUtil's
 * default.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;

public abstract class DialogViewProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvViewProfile;

  /**
   * Only stores the two views; the subclass locates them and supplies the count of observed local
   * fields.
   */
  protected DialogViewProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvViewProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvViewProfile = tvViewProfile;
  }

  @NonNull
  public static DialogViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogViewProfileBinding>inflateInternal(inflater, R.layout.dialog_view_profile, root, attachToRoot, component);
  }

  @NonNull
  public static DialogViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root is detached and must be
    // added to a parent by the caller.
    return ViewDataBinding.<DialogViewProfileBinding>inflateInternal(inflater, R.layout.dialog_view_profile, null, false, component);
  }

  @Nullable
  public static DialogViewProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static DialogViewProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding returning the binding for this same layout id; the result
    // may be null.
    return (DialogViewProfileBinding)bind(component, view, R.layout.dialog_view_profile);
  }
}
