/*
 * Declares the binding contract for the activity_home layout: final references to the home
 * screen's drawer, navigation view, header bar, menu panels, recycler, five tab items and text
 * actions, filled once by a subclass constructor. It declares no bindable variables, so it only
 * gives typed access to views. The static inflate and bind methods delegate to ViewDataBinding,
 * which builds the concrete subclass for R.layout.activity_home. The overloads without a component
 * use the default one from DataBindingUtil.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.jalrotec.tac.R;
import com.jalrotec.tac.menu.TabMenuItemView;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView animateView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final ImageView btnShareFile;

  /**
   * Typed as DrawerLayout, so opening and closing its side panel goes through DrawerLayout methods
   * on this reference.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final RelativeLayout headerBar;

  /**
   * headerBorderBottom, menuTopSeparator and viewTabLayoutTopLine are typed as plain View, so only
   * generic View methods such as visibility or background apply to them without a cast.
   */
  @NonNull
  public final View headerBorderBottom;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final RelativeLayout homeContainer;

  @NonNull
  public final TextView homeHeaderTitle;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView ivLeaveGroup;

  @NonNull
  public final RelativeLayout mainLayer;

  @NonNull
  public final ScrollView menuForm;

  @NonNull
  public final LinearLayout menuFormContainer;

  @NonNull
  public final RelativeLayout menuListLayer;

  /**
   * menuListTopBack is the only ImageButton in the layout; the other back, menu and arrow controls
   * are ImageView, so code that changes button state must handle the two types apart.
   */
  @NonNull
  public final ImageButton menuListTopBack;

  @NonNull
  public final RelativeLayout menuListTopBar;

  /**
   * A RecyclerView shows nothing until an adapter and a layout manager are set on it.
   */
  @NonNull
  public final RecyclerView menuRecycler;

  @NonNull
  public final ImageView menuTopIcon;

  @NonNull
  public final RelativeLayout menuTopPanel;

  @NonNull
  public final View menuTopSeparator;

  /**
   * Typed as the Material NavigationView, so item selection is handled through its listener
   * methods on this reference.
   */
  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final RelativeLayout progressView;

  /**
   * The five tab slots share the TabMenuItemView type and are numbered 01 to 05; a tab bar built
   * from them has exactly these five slots.
   */
  @NonNull
  public final TabMenuItemView tabItem01;

  @NonNull
  public final TabMenuItemView tabItem02;

  @NonNull
  public final TabMenuItemView tabItem03;

  @NonNull
  public final TabMenuItemView tabItem04;

  @NonNull
  public final TabMenuItemView tabItem05;

  @NonNull
  public final LinearLayout tabLayer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChatUserName;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final View viewTabLayoutTopLine;

  /**
   * Parameters follow the alphabetical order of the field names, and the subclass must pass its
   * views in that same order; two views of the same type passed in swapped places would compile
   * yet bind the wrong views.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView animateView, ImageView btnBack, ImageView btnMenu, ImageView btnNext,
      ImageView btnPrev, ImageView btnSetting, ImageView btnShareFile, DrawerLayout drawer,
      RelativeLayout headerBar, View headerBorderBottom, ImageView headerIcon,
      RelativeLayout homeContainer, TextView homeHeaderTitle, ImageView imgSearch,
      ImageView ivLeaveGroup, RelativeLayout mainLayer, ScrollView menuForm,
      LinearLayout menuFormContainer, RelativeLayout menuListLayer, ImageButton menuListTopBack,
      RelativeLayout menuListTopBar, RecyclerView menuRecycler, ImageView menuTopIcon,
      RelativeLayout menuTopPanel, View menuTopSeparator, NavigationView navigationView,
      RelativeLayout progressView, TabMenuItemView tabItem01, TabMenuItemView tabItem02,
      TabMenuItemView tabItem03, TabMenuItemView tabItem04, TabMenuItemView tabItem05,
      LinearLayout tabLayer, TextView tvCancel, TextView tvChatUserName, TextView tvLogout,
      TextView tvProfile, View viewTabLayoutTopLine) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields; the views are stored
    // below and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.animateView = animateView;
    this.btnBack = btnBack;
    this.btnMenu = btnMenu;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.btnSetting = btnSetting;
    this.btnShareFile = btnShareFile;
    this.drawer = drawer;
    this.headerBar = headerBar;
    this.headerBorderBottom = headerBorderBottom;
    this.headerIcon = headerIcon;
    this.homeContainer = homeContainer;
    this.homeHeaderTitle = homeHeaderTitle;
    this.imgSearch = imgSearch;
    this.ivLeaveGroup = ivLeaveGroup;
    this.mainLayer = mainLayer;
    this.menuForm = menuForm;
    this.menuFormContainer = menuFormContainer;
    this.menuListLayer = menuListLayer;
    this.menuListTopBack = menuListTopBack;
    this.menuListTopBar = menuListTopBar;
    this.menuRecycler = menuRecycler;
    this.menuTopIcon = menuTopIcon;
    this.menuTopPanel = menuTopPanel;
    this.menuTopSeparator = menuTopSeparator;
    this.navigationView = navigationView;
    this.progressView = progressView;
    this.tabItem01 = tabItem01;
    this.tabItem02 = tabItem02;
    this.tabItem03 = tabItem03;
    this.tabItem04 = tabItem04;
    this.tabItem05 = tabItem05;
    this.tabLayer = tabLayer;
    this.tvCancel = tvCancel;
    this.tvChatUserName = tvChatUserName;
    this.tvLogout = tvLogout;
    this.tvProfile = tvProfile;
    this.viewTabLayoutTopLine = viewTabLayoutTopLine;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers that never registered one still get a
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_home, viewGroup, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_home and returns the binding built for that
    // layout, cast to this type.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, the same as passing null and false to the
    // four-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_home, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, root layout parameters in the XML have no container to apply to.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    // Uses the default component so that a bind on an already inflated activity_home view matches
    // the inflate path.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is produced, so the view must be the root of an
    // activity_home layout for the cast to hold.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
