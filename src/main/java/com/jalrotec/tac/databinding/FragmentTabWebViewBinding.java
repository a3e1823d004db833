/*
 * Binds the web-view tab layout, whose NestedScrollView root holds one WebView. bind checks that
 * single child directly, without a labeled block. It returns a binding holding both views, or
 * throws naming webView when it is absent.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class FragmentTabWebViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final WebView webView;

  private FragmentTabWebViewBinding(@NonNull NestedScrollView rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When requested, attaching happens below, and parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_tab_web_view, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabWebViewBinding bind(@NonNull View rootView) {
    int id = R.id.webView;
    WebView webView = rootView.findViewById(id);
    // Null means the inflated tree has no view with this id. Its resource name is looked up for
    // the message.
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a NestedScrollView, or this cast throws ClassCastException.
    return new FragmentTabWebViewBinding((NestedScrollView) rootView, webView);
  }
}
