/*
 * Declares the data-binding base for the item_taylor_made_profile row: six view fields plus four
 * bindable variables (field name, field value, position and a click presenter). Setters are
 * abstract, and ItemTaylorMadeProfileBindingImpl supplies them. The static inflate and bind
 * methods all route through ViewDataBinding, with the two-argument forms filling in
 * DataBindingUtil's default component. Callers set the variables after inflation, and the subclass
 * then refreshes the two text views and forwards clicks.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;
import com.jalrotec.tac.taylorMadeProfile.TaylorMadeProfileItemClick;

public abstract class ItemTaylorMadeProfileBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final Guideline guideline90;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvProfileFieldLabel;

  @NonNull
  public final TextView tvProfileFieldValue;

  /**
   * Shown as the label text when bindings execute; it is only read, never copied, by the getter.
   */
  @Bindable
  protected String mFieldName;

  @Bindable
  protected String mFieldValue;

  /**
   * Boxed so it can be null; passed unchanged to the presenter when the row is clicked.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * May be null, in which case a row click does nothing.
   */
  @Bindable
  protected TaylorMadeProfileItemClick mPresenter;

  /**
   * _localFieldCount counts observable fields the binding watches; the subclass passes 0.
   */
  protected ItemTaylorMadeProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, Guideline guideline33, Guideline guideline90, ImageView ivArrow,
      TextView tvProfileFieldLabel, TextView tvProfileFieldValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.guideline33 = guideline33;
    this.guideline90 = guideline90;
    this.ivArrow = ivArrow;
    this.tvProfileFieldLabel = tvProfileFieldLabel;
    this.tvProfileFieldValue = tvProfileFieldValue;
  }

  /**
   * Implemented in the subclass, where each setter stores the value, marks its dirty bit and
   * requests a rebind.
   */
  public abstract void setFieldName(@Nullable String FieldName);

  @Nullable
  public String getFieldName() {
    return mFieldName;
  }

  public abstract void setFieldValue(@Nullable String FieldValue);

  @Nullable
  public String getFieldValue() {
    return mFieldValue;
  }

  public abstract void setPosition(@Nullable Integer Position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setPresenter(@Nullable TaylorMadeProfileItemClick Presenter);

  @Nullable
  public TaylorMadeProfileItemClick getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemTaylorMadeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is whatever DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaylorMadeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the matching binding, attaching to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ItemTaylorMadeProfileBinding>inflateInternal(inflater, R.layout.item_taylor_made_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTaylorMadeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaylorMadeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<ItemTaylorMadeProfileBinding>inflateInternal(inflater, R.layout.item_taylor_made_profile, null, false, component);
  }

  @NonNull
  public static ItemTaylorMadeProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTaylorMadeProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding type from the layout id, and the result is cast to this base type.
    return (ItemTaylorMadeProfileBinding)bind(component, view, R.layout.item_taylor_made_profile);
  }
}
