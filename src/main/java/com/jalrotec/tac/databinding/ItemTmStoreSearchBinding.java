package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;
import com.jalrotec.tac.taylorMadeProfile.TMStoreData;
import com.jalrotec.tac.taylorMadeProfile.profileDialogs.TMStorePresenter;

/**
 * Data binding for item_tm_store_search. It is abstract: the subclass supplies the setters and the
 * dirty tracking that schedules a rebind.
 */
public abstract class ItemTmStoreSearchBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvShipToName;

  /**
   * Set these only through the setters; writing a field directly schedules no rebind and leaves
   * bound views stale.
   */
  @Bindable
  protected TMStoreData mTmStoreData;

  @Bindable
  protected TMStorePresenter mPresenter;

  /**
   * _localFieldCount is the number of observable fields tracked. The three views must already be
   * found in the inflated layout.
   */
  protected ItemTmStoreSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, TextView tvAddress, TextView tvShipToName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.tvAddress = tvAddress;
    this.tvShipToName = tvShipToName;
  }

  public abstract void setTmStoreData(@Nullable TMStoreData tmStoreData);

  @Nullable
  public TMStoreData getTmStoreData() {
    return mTmStoreData;
  }

  public abstract void setPresenter(@Nullable TMStorePresenter presenter);

  @Nullable
  public TMStorePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemTmStoreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component installed with DataBindingUtil.setDefaultComponent, or none if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * androidx.databinding library.
   * 
   * This functionality is deprecated in favor of using DataBindingUtil.setDefaultComponent
   */
  @Deprecated
  @SuppressWarnings(value = "unchecked")
  @NonNull
  public static ItemTmStoreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is built; the result is returned as this abstract
    // type.
    return ViewDataBinding.<ItemTmStoreSearchBinding>inflateInternal(inflater, R.layout.item_tm_store_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTmStoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * androidx.databinding library.
   * 
   * This functionality is deprecated in favor of using DataBindingUtil.setDefaultComponent
   */
  @Deprecated
  @SuppressWarnings(value = "unchecked")
  @NonNull
  public static ItemTmStoreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout_* attributes on the XML root are not resolved against any container.
    return ViewDataBinding.<ItemTmStoreSearchBinding>inflateInternal(inflater, R.layout.item_tm_store_search, null, false, component);
  }

  @NonNull
  public static ItemTmStoreSearchBinding bind(@NonNull View view) {
    // view must be the root of an item_tm_store_search layout; the default component is applied as
    // in inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * androidx.databinding library.
   * 
   * This functionality is deprecated in favor of using DataBindingUtil.setDefaultComponent
   */
  @Deprecated
  @SuppressWarnings(value = "unchecked")
  @NonNull
  public static ItemTmStoreSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete binding for the view, and the cast narrows it to this
    // type.
    return (ItemTmStoreSearchBinding)bind(component, view, R.layout.item_tm_store_search);
  }
}
