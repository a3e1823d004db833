/*
 * Abstract data-binding base for the profile layout, holding its twelve named views as public
 * final fields. The static inflate and bind methods go through the data binding library, which
 * builds the concrete binding for the layout and fills the fields. The layout declares no
 * variables, so the class offers views only, with no setters.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrotec.tac.R;

/**
 * Data-binding base for fragment_taylor_made_profile. constraintMain holds every other view as a
 * direct child except the store row's label, value and arrow, which sit in constraintStore. No
 * variables.
 */
public abstract class FragmentTaylorMadeProfileBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final ConstraintLayout constraintStore;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RecyclerView rvProfileFields;

  @NonNull
  public final TextView tvApprovedLabel;

  @NonNull
  public final TextView tvApprovedStatus;

  @NonNull
  public final TextView tvDeleteProfile;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final TextView tvStoreLabel;

  /**
   * Called by the generated subclass with views it has already found; each argument is stored
   * unchanged in the field of the same name.
   */
  protected FragmentTaylorMadeProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSignUp, ConstraintLayout constraintMain,
      ConstraintLayout constraintStore, ImageView ivArrow, ImageView ivBack, ImageView ivLogo,
      RecyclerView rvProfileFields, TextView tvApprovedLabel, TextView tvApprovedStatus,
      TextView tvDeleteProfile, TextView tvStore, TextView tvStoreLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignUp = btnSignUp;
    this.constraintMain = constraintMain;
    this.constraintStore = constraintStore;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.rvProfileFields = rvProfileFields;
    this.tvApprovedLabel = tvApprovedLabel;
    this.tvApprovedStatus = tvApprovedStatus;
    this.tvDeleteProfile = tvDeleteProfile;
    this.tvStore = tvStore;
    this.tvStoreLabel = tvStoreLabel;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated root is added to
   * root.
   */
  @NonNull
  public static FragmentTaylorMadeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Like the method above, with the component given; inflateInternal inflates this layout and
   * returns its binding.
   */
  @NonNull
  @Deprecated
  public static FragmentTaylorMadeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTaylorMadeProfileBinding>inflateInternal(inflater, R.layout.fragment_taylor_made_profile, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the result is never attached.
   */
  @NonNull
  public static FragmentTaylorMadeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaylorMadeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the root gets no layout params from a parent.
    return ViewDataBinding.<FragmentTaylorMadeProfileBinding>inflateInternal(inflater, R.layout.fragment_taylor_made_profile, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentTaylorMadeProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaylorMadeProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and casts it to this type.
    return (FragmentTaylorMadeProfileBinding)bind(component, view, R.layout.fragment_taylor_made_profile);
  }
}
