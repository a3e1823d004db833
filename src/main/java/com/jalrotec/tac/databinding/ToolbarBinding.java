/*
 * Holds the toolbar layout's views as final fields, plus four bindable values (header image URL,
 * presenter, display-title flag and title) that the layout's expressions read. Subclasses
 * implement the four setters. The getters only return the protected fields, so each reads null
 * until a value is stored. The static inflate and bind methods create a binding for
 * R.layout.toolbar or attach one to an existing view through ViewDataBinding. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;
import com.jalrotec.tac.plugin.ToolbarPresenter;

/**
 * Data-binding base for the toolbar layout, used on its own and as an include. isDisplayTitle
 * shows either the title text or the header image; the back button calls the presenter.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout headerBar;

  @NonNull
  public final View headerBorderBottom;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final ImageView ivLeaveGroup;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChatUserName;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected String mHeaderImageUrl;

  @Bindable
  protected ToolbarPresenter mPresenter;

  @Bindable
  protected Boolean mIsDisplayTitle;

  @Bindable
  protected String mTitle;

  /**
   * Receives every view already found in the layout. The three leading arguments go unchanged to
   * ViewDataBinding, which keeps the binding component, the root view and the count of observed
   * local fields.
   */
  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, RelativeLayout headerBar, View headerBorderBottom, ImageView headerIcon,
      ImageView ivLeaveGroup, TextView tvCancel, TextView tvChatUserName, TextView tvLogout,
      TextView tvProfile, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.headerBar = headerBar;
    this.headerBorderBottom = headerBorderBottom;
    this.headerIcon = headerIcon;
    this.ivLeaveGroup = ivLeaveGroup;
    this.tvCancel = tvCancel;
    this.tvChatUserName = tvChatUserName;
    this.tvLogout = tvLogout;
    this.tvProfile = tvProfile;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract: storing the URL and updating the views is left to the implementing subclass.
   * getHeaderImageUrl only reads mHeaderImageUrl.
   */
  public abstract void setHeaderImageUrl(@Nullable String headerImageUrl);

  @Nullable
  public String getHeaderImageUrl() {
    return mHeaderImageUrl;
  }

  public abstract void setPresenter(@Nullable ToolbarPresenter presenter);

  @Nullable
  public ToolbarPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setIsDisplayTitle(@Nullable Boolean isDisplayTitle);

  @Nullable
  public Boolean getIsDisplayTitle() {
    return mIsDisplayTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Inflates R.layout.toolbar with the default binding component. With attachToRoot false, root
   * only supplies layout parameters and the caller adds the root view.
   */
  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and unattached, so the caller must place getRoot() in a hierarchy
   * itself.
   */
  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, null, false, component);
  }

  /**
   * Binds a view already inflated from R.layout.toolbar, such as an included toolbar. The cast in
   * the overload expects a view of that layout.
   */
  public static ToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolbarBinding)bind(component, view, R.layout.toolbar);
  }
}
