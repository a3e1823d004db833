/*
 * Declares the typed view fields of activity_tac_main and the static factories that create its
 * binding. Each inflate overload ends in ViewDataBinding.inflateInternal with the layout id, and
 * each bind overload ends in the library's bind with the same id. The overloads without a
 * component pass DataBindingUtil's default one, and the concrete subclass fills the fields through
 * the protected constructor.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrotec.tac.R;

/**
 * Data-binding base for activity_tac_main: the splash images, the version label, the hidden
 * preview form (app code, launch button, app list) and the progress overlay. No variables.
 */
public abstract class ActivityTacMainBinding extends ViewDataBinding {
  /**
   * Each view field is final and is assigned once, in the constructor, from the mapped view with
   * that id.
   */
  @NonNull
  public final ImageView animateView;

  @NonNull
  public final ImageButton btnLaunch;

  @NonNull
  public final EditText etAppId;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final RelativeLayout previewLayout;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final RecyclerView rvAppList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ImageView splashLayout;

  @NonNull
  public final ImageView sponsorSplashLayout;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvVersion;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * ActivityTacMainBindingImpl passes 0.
   */
  protected ActivityTacMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView animateView, ImageButton btnLaunch, EditText etAppId, ImageView ivAppIcon,
      RelativeLayout previewLayout, RelativeLayout progressView, RecyclerView rvAppList,
      SearchView searchView, ImageView splashLayout, ImageView sponsorSplashLayout,
      TextView tvAppName, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animateView = animateView;
    this.btnLaunch = btnLaunch;
    this.etAppId = etAppId;
    this.ivAppIcon = ivAppIcon;
    this.previewLayout = previewLayout;
    this.progressView = progressView;
    this.rvAppList = rvAppList;
    this.searchView = searchView;
    this.splashLayout = splashLayout;
    this.sponsorSplashLayout = sponsorSplashLayout;
    this.tvAppName = tvAppName;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ActivityTacMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last stored, or null
    // if it was never set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTacMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root when attachToRoot is true; either way, the returned binding
    // belongs to the layout's own root view.
    return ViewDataBinding.<ActivityTacMainBinding>inflateInternal(inflater, R.layout.activity_tac_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTacMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTacMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is not attached and gets no layout params from a container.
    return ViewDataBinding.<ActivityTacMainBinding>inflateInternal(inflater, R.layout.activity_tac_main, null, false, component);
  }

  /**
   * For a view already inflated from activity_tac_main, for example by setContentView.
   */
  public static ActivityTacMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTacMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper chooses the implementation by layout id, so the view must be this layout's root
    // for the cast to hold.
    return (ActivityTacMainBinding)bind(component, view, R.layout.activity_tac_main);
  }
}
