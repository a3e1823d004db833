/*
 * Abstract data-binding base for the chat profile layout: holds 14 view references and five
 * bindable variables (contact data, picture string, presenter, text colour, current-user flag).
 * Getters return the protected fields, while the setters are abstract and left to a subclass that
 * also runs the bindings. The static inflate and bind methods inflate
 * R.layout.fragment_chat_profile or attach to an existing view, and return the binding as this
 * type.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalrotec.tac.R;
import com.jalrotec.tac.plugin.chat.ui.profile.ProfilePresenter;
import com.jalrotec.tac.roomDb.entity.Contacts;

public abstract class FragmentChatProfileBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardEmailContainer;

  @NonNull
  public final CardView cardNameContainer;

  @NonNull
  public final CardView cardTitleContainer;

  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final RoundedImageView imgProfilePic;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleLabel;

  /**
   * The bindable fields below are written only by the subclass setters; the getters here just
   * return them.
   */
  @Bindable
  protected Contacts mProfileData;

  @Bindable
  protected String mProfilePicture;

  @Bindable
  protected ProfilePresenter mProfilePresenter;

  @Bindable
  protected String mTextColor;

  @Bindable
  protected Boolean mIsCurrentUser;

  /**
   * The subclass must pass the views in exactly this parameter order; _localFieldCount is the
   * number of observable fields the base class tracks.
   */
  protected FragmentChatProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardEmailContainer, CardView cardNameContainer, CardView cardTitleContainer,
      ConstraintLayout constraintMain, Guideline guideline2, Guideline guideline8,
      RoundedImageView imgProfilePic, ImageView ivEdit, TextView tvEmail, TextView tvEmailLabel,
      TextView tvName, TextView tvNameLabel, TextView tvTitle, TextView tvTitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardEmailContainer = cardEmailContainer;
    this.cardNameContainer = cardNameContainer;
    this.cardTitleContainer = cardTitleContainer;
    this.constraintMain = constraintMain;
    this.guideline2 = guideline2;
    this.guideline8 = guideline8;
    this.imgProfilePic = imgProfilePic;
    this.ivEdit = ivEdit;
    this.tvEmail = tvEmail;
    this.tvEmailLabel = tvEmailLabel;
    this.tvName = tvName;
    this.tvNameLabel = tvNameLabel;
    this.tvTitle = tvTitle;
    this.tvTitleLabel = tvTitleLabel;
  }

  /**
   * Implementations are expected to store the value, mark it dirty and request a rebind.
   */
  public abstract void setProfileData(@Nullable Contacts profileData);

  @Nullable
  public Contacts getProfileData() {
    return mProfileData;
  }

  public abstract void setProfilePicture(@Nullable String profilePicture);

  @Nullable
  public String getProfilePicture() {
    return mProfilePicture;
  }

  public abstract void setProfilePresenter(@Nullable ProfilePresenter profilePresenter);

  @Nullable
  public ProfilePresenter getProfilePresenter() {
    return mProfilePresenter;
  }

  public abstract void setTextColor(@Nullable String textColor);

  @Nullable
  public String getTextColor() {
    return mTextColor;
  }

  public abstract void setIsCurrentUser(@Nullable Boolean isCurrentUser);

  @Nullable
  public Boolean getIsCurrentUser() {
    return mIsCurrentUser;
  }

  @NonNull
  public static FragmentChatProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the global default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the profile layout into root, attaching it if asked, and returns
    // the binding for the new view tree.
    return ViewDataBinding.<FragmentChatProfileBinding>inflateInternal(inflater, R.layout.fragment_chat_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attach false, so layout params from a parent are not applied.
    return ViewDataBinding.<FragmentChatProfileBinding>inflateInternal(inflater, R.layout.fragment_chat_profile, null, false, component);
  }

  public static FragmentChatProfileBinding bind(@NonNull View view) {
    // Binds to a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the profile layout, because the layout ID is what bind uses to
    // choose the binding class that the cast expects.
    return (FragmentChatProfileBinding)bind(component, view, R.layout.fragment_chat_profile);
  }
}
