/*
 * Binds the content-editor tab layout, whose NestedScrollView root holds one WebView. With a
 * single child, bind checks that child directly and needs no labeled block: it returns the binding
 * or throws, naming webView.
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

public final class FragmentTabContentEditorBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final WebView webView;

  private FragmentTabContentEditorBinding(@NonNull NestedScrollView rootView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabContentEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabContentEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When asked, attaching happens below, with parent still
    // supplying the root's layout params.
    View root = inflater.inflate(R.layout.fragment_tab_content_editor, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabContentEditorBinding bind(@NonNull View rootView) {
    int id = R.id.webView;
    WebView webView = rootView.findViewById(id);
    // A null result means the inflated tree has no view with this id. The name in the message
    // comes from the resources of the view passed in.
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a NestedScrollView, or this cast throws ClassCastException.
    return new FragmentTabContentEditorBinding((NestedScrollView) rootView, webView);
  }
}
