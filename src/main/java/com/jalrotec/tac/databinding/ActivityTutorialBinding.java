/*
 * Declares the view fields of activity_tutorial and the factories that inflate or bind it. Every
 * path ends in the library with R.layout.activity_tutorial, and the overloads without a component
 * use DataBindingUtil's default one.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalrotec.tac.R;

/**
 * Data-binding base for activity_tutorial: a pager with its tab dots, a close button and the
 * progress overlay. No variables.
 */
public abstract class ActivityTutorialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView animateView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPagerContent;

  /**
   * The field values come from the subclass's mapped views; _localFieldCount is 0 for
   * ActivityTutorialBindingImpl.
   */
  protected ActivityTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView animateView, ImageView btnClose, RelativeLayout progressView, TabLayout tabLayout,
      ViewPager viewPagerContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animateView = animateView;
    this.btnClose = btnClose;
    this.progressView = progressView;
    this.tabLayout = tabLayout;
    this.viewPagerContent = viewPagerContent;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the current default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root; the binding is returned either
    // way.
    return ViewDataBinding.<ActivityTutorialBinding>inflateInternal(inflater, R.layout.activity_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return ViewDataBinding.<ActivityTutorialBinding>inflateInternal(inflater, R.layout.activity_tutorial, null, false, component);
  }

  public static ActivityTutorialBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_tutorial.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper picks the implementation by layout id, so the cast holds only when view is this
    // layout's root.
    return (ActivityTutorialBinding)bind(component, view, R.layout.activity_tutorial);
  }
}
