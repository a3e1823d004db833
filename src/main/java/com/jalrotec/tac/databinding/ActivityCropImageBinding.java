/*
 * Declares the binding contract for the activity_crop_image layout: final references to the crop
 * widget, the option bar and the cancel and done labels, plus a bindable CropPresenter. The static
 * inflate and bind methods hand off to ViewDataBinding, which builds the concrete subclass for
 * this layout. That subclass implements setCropPresenter so that storing a presenter also notifies
 * observers and schedules a rebind. The overloads that take no component pass DataBindingUtil's
 * default component.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;
import com.jalrotec.tac.plugin.chat.ui.cropImage.CropPresenter;
import com.theartofdev.edmodo.cropper.CropImageView;

public abstract class ActivityCropImageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintOptions;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDone;

  /**
   * The subclass writes this field in setCropPresenter and reads it again on every click, so the
   * presenter in effect is always the latest one set.
   */
  @Bindable
  protected CropPresenter mCropPresenter;

  /**
   * Receives views the subclass has already located. _localFieldCount tells ViewDataBinding how
   * many observable fields to track, and the subclass passes 0.
   */
  protected ActivityCropImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintOptions, CropImageView cropImageView, TextView tvCancel,
      TextView tvDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintOptions = constraintOptions;
    this.cropImageView = cropImageView;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
  }

  /**
   * Abstract so the implementation can mark the presenter dirty and request a rebind as well as
   * store it.
   */
  public abstract void setCropPresenter(@Nullable CropPresenter cropPresenter);

  @Nullable
  public CropPresenter getCropPresenter() {
    return mCropPresenter;
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_crop_image, viewGroup, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_crop_image and returns the binding built for that
    // layout; the cast holds because this layout maps to this type.
    return ViewDataBinding.<ActivityCropImageBinding>inflateInternal(inflater, R.layout.activity_crop_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_crop_image, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment, so root layout parameters
    // in the XML have no container to apply to.
    return ViewDataBinding.<ActivityCropImageBinding>inflateInternal(inflater, R.layout.activity_crop_image, null, false, component);
  }

  public static ActivityCropImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityCropImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_crop_image layout, because the layout id passed
    // here decides which binding class is produced.
    return (ActivityCropImageBinding)bind(component, view, R.layout.activity_crop_image);
  }
}
