/*
 * Data binding object for the dialog_full_screen_image layout that exposes three bindable
 * variables instead of view fields: an image URL, a profile-picture flag and a
 * FullScreenImagePresenter. The setters are abstract, so the concrete subclass for this layout
 * decides how each value is stored and applied to views. The getters return the protected fields
 * that those setters fill. The inflate and bind overloads reach the layout through ViewDataBinding
 * and DataBindingUtil.getDefaultComponent(), so inflation and binding both resolve that subclass
 * by the layout id.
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
import com.jalrotec.tac.plugin.chat.ui.showImage.FullScreenImagePresenter;

public abstract class DialogFullScreenImageBinding extends ViewDataBinding {
  @Bindable
  protected String mImageUrl;

  /**
   * A boxed Boolean, so null is a possible third state alongside true and false.
   */
  @Bindable
  protected Boolean mIsProfilePic;

  /**
   * Left null until setPresenter is called, and layout expressions that use it see that null.
   */
  @Bindable
  protected FullScreenImagePresenter mPresenter;

  protected DialogFullScreenImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so the subclass is responsible for storing the value in mImageUrl and scheduling a
   * rebind.
   */
  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    // Returns whatever the subclass setter last placed in mImageUrl, or null if it was never set.
    return mImageUrl;
  }

  public abstract void setIsProfilePic(@Nullable Boolean isProfilePic);

  @Nullable
  public Boolean getIsProfilePic() {
    // May return null because mIsProfilePic is a boxed Boolean.
    return mIsProfilePic;
  }

  public abstract void setPresenter(@Nullable FullScreenImagePresenter presenter);

  @Nullable
  public FullScreenImagePresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static DialogFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflation paths pass this layout id, which selects the concrete subclass that
    // implements the setters.
    return ViewDataBinding.<DialogFullScreenImageBinding>inflateInternal(inflater, R.layout.dialog_full_screen_image, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFullScreenImageBinding>inflateInternal(inflater, R.layout.dialog_full_screen_image, null, false, component);
  }

  /**
   * view must be the root of a dialog_full_screen_image hierarchy for the binding to be resolved.
   */
  public static DialogFullScreenImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static DialogFullScreenImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFullScreenImageBinding)bind(component, view, R.layout.dialog_full_screen_image);
  }
}
