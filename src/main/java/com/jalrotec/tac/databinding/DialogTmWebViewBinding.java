/*
 * Binds the views of the dialog_tm_web_view layout to typed fields, so callers reach the web view,
 * top bar, cancel label, logo, divider and progress views without looking them up. An instance
 * comes from one of the static inflate methods or from bind on a view already inflated from that
 * layout. Both paths go through ViewDataBinding with the same layout resource, and the concrete
 * subclass fills the fields in its constructor. No bindable variables are declared, so the binding
 * holds only view references.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrotec.tac.R;

public abstract class DialogTmWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView animateView;

  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final WebView webView;

  /**
   * Stores the views that the subclass has already located, once each, in its final fields; the
   * integer is the count of observed local fields passed on to ViewDataBinding.
   */
  protected DialogTmWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView animateView, ConstraintLayout constraintMain, View dividerView, ImageView ivLogo,
      RelativeLayout progressView, ConstraintLayout topBar, TextView tvCancel,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animateView = animateView;
    this.constraintMain = constraintMain;
    this.dividerView = dividerView;
    this.ivLogo = ivLogo;
    this.progressView = progressView;
    this.topBar = topBar;
    this.tvCancel = tvCancel;
    this.webView = webView;
  }

  @NonNull
  public static DialogTmWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component from DataBindingUtil and delegates to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTmWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTmWebViewBinding>inflateInternal(inflater, R.layout.dialog_tm_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTmWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated detached, and the caller must add the returned
    // root view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTmWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTmWebViewBinding>inflateInternal(inflater, R.layout.dialog_tm_web_view, null, false, component);
  }

  @Nullable
  public static DialogTmWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static DialogTmWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding producing the binding for this same layout id; the result
    // is nullable, so callers must check it.
    return (DialogTmWebViewBinding)bind(component, view, R.layout.dialog_tm_web_view);
  }
}
