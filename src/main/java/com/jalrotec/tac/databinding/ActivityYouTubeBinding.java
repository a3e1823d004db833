/*
 * Exposes the views of the activity_you_tube layout as typed fields on a data binding object. The
 * inflate overloads inflate that layout through ViewDataBinding.inflateInternal. The bind
 * overloads wrap a hierarchy that is already inflated. In both cases the data binding library
 * picks the concrete subclass from the layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so every path ends in one of the deprecated Object-typed
 * variants. The view fields are set once in the constructor and never reassigned.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.jalrotec.tac.R;

public abstract class ActivityYouTubeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout headerBar;

  @NonNull
  public final View headerBorderBottom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeaderIcon;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Subclasses pass in the views they found in the hierarchy, and _localFieldCount goes to
   * ViewDataBinding as the number of observable fields it tracks.
   */
  protected ActivityYouTubeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout headerBar, View headerBorderBottom, ImageView ivBack, ImageView ivHeaderIcon,
      RelativeLayout mainLayout, TextView tvTitle, YouTubePlayerView youtubePlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBar = headerBar;
    this.headerBorderBottom = headerBorderBottom;
    this.ivBack = ivBack;
    this.ivHeaderIcon = ivHeaderIcon;
    this.mainLayout = mainLayout;
    this.tvTitle = tvTitle;
    this.youtubePlayerView = youtubePlayerView;
  }

  @NonNull
  public static ActivityYouTubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated hierarchy is added to root; with false, root only
    // supplies the layout parameters for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityYouTubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityYouTubeBinding>inflateInternal(inflater, R.layout.activity_you_tube, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityYouTubeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityYouTubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityYouTubeBinding>inflateInternal(inflater, R.layout.activity_you_tube, null, false, component);
  }

  /**
   * The view must be the root of an activity_you_tube hierarchy, because the layout id passed on
   * is what selects the binding class.
   */
  public static ActivityYouTubeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   */
  @Deprecated
  public static ActivityYouTubeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the subclass registered for
    // R.layout.activity_you_tube.
    return (ActivityYouTubeBinding)bind(component, view, R.layout.activity_you_tube);
  }
}
