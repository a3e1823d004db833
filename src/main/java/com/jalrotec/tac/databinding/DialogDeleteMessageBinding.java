/*
 * Exposes the two text views of the dialog_delete_message layout, a cancel action and a delete
 * action, as fields on a data binding object. The inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing hierarchy. The library
 * picks the concrete subclass from the layout id. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated Object-typed variants.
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

public abstract class DialogDeleteMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDeleteMessage;

  /**
   * The subclass passes the two views it found, and the fields stay fixed for the life of the
   * binding.
   */
  protected DialogDeleteMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvDeleteMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvDeleteMessage = tvDeleteMessage;
  }

  @NonNull
  public static DialogDeleteMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root may still give the inflated view its layout parameters without
    // adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogDeleteMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id both chooses the XML and picks the subclass the result is typed as.
    return ViewDataBinding.<DialogDeleteMessageBinding>inflateInternal(inflater, R.layout.dialog_delete_message, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeleteMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, giving a detached view for use as dialog content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogDeleteMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteMessageBinding>inflateInternal(inflater, R.layout.dialog_delete_message, null, false, component);
  }

  /**
   * view must come from dialog_delete_message, because that layout id is how the binding class is
   * chosen.
   */
  public static DialogDeleteMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static DialogDeleteMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the generic binding returned for this layout id to this type.
    return (DialogDeleteMessageBinding)bind(component, view, R.layout.dialog_delete_message);
  }
}
