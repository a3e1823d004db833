/*
 * Declares the typed view references for the item_anim_panel layout and the static entry points
 * that create them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_anim_panel, and each bind overload ends in the library's bind for that layout. The
 * concrete subclass the data-binding library picks then fills the seven final fields through the
 * protected constructor. Overloads without a component pass DataBindingUtil.getDefaultComponent().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;

/**
 * Data-binding base for one animated panel cell. panel is the first child of animPanel, and
 * contentImg, overlayView and titleView are children of panel. No variables.
 */
public abstract class ItemAnimPanelBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout animPanel;

  @NonNull
  public final ImageView contentImg;

  @NonNull
  public final ImageView icDetail;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final RelativeLayout titleView;

  @NonNull
  public final TextView txtItemName;

  /**
   * Subclasses pass the views already found in the inflated tree. The fields are final, so each
   * reference stays fixed for the life of the binding.
   */
  protected ItemAnimPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout animPanel, ImageView contentImg, ImageView icDetail, View overlayView,
      ConstraintLayout panel, RelativeLayout titleView, TextView txtItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animPanel = animPanel;
    this.contentImg = contentImg;
    this.icDetail = icDetail;
    this.overlayView = overlayView;
    this.panel = panel;
    this.titleView = titleView;
    this.txtItemName = txtItemName;
  }

  @NonNull
  public static ItemAnimPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root, so root must then be non-null.
    // With false, root only supplies layout parameters for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAnimPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAnimPanelBinding>inflateInternal(inflater, R.layout.item_anim_panel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAnimPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAnimPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the root view gets no layout parameters from a container until
    // something adds it to one.
    return ViewDataBinding.<ItemAnimPanelBinding>inflateInternal(inflater, R.layout.item_anim_panel, null, false, component);
  }

  public static ItemAnimPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAnimPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The library maps the layout id to its binding class, so the result is cast back to this base
    // type.
    return (ItemAnimPanelBinding)bind(component, view, R.layout.item_anim_panel);
  }
}
