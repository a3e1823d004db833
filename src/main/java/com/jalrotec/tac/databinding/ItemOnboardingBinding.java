/*
 * Declares the data-binding holder for an onboarding page whose only variable is an image URL.
 * Unlike the chat row, it exposes no view field, so callers reach the view only through getRoot().
 * The static inflate and bind overloads resolve the item_onboarding layout through
 * ViewDataBinding. The current overloads supply DataBindingUtil.getDefaultComponent() to the
 * deprecated ones. setImageUrl is abstract, so a subclass decides how the URL reaches the view.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;

public abstract class ItemOnboardingBinding extends ViewDataBinding {

  @Bindable
  protected String mImageUrl;

  /**
   * _localFieldCount is the number of observable fields the base class tracks;
   * ItemOnboardingBindingImpl passes 0.
   */
  protected ItemOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  @NonNull
  public static ItemOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument overload, which performs the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemOnboardingBinding>inflateInternal(inflater, R.layout.item_onboarding, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The caller must attach getRoot() because no parent is passed here.
    return ViewDataBinding.<ItemOnboardingBinding>inflateInternal(inflater, R.layout.item_onboarding, null, false, bindingComponent);
  }

  public static ItemOnboardingBinding bind(@NonNull View view) {
    // Looks up the binding for an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemOnboardingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only for views inflated from item_onboarding.
    return (ItemOnboardingBinding)bind(bindingComponent, view, R.layout.item_onboarding);
  }
}
