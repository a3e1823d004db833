/*
 * Binds the HTML layout: inflate builds R.layout.fragment_rw_html and bind finds a TextView and a
 * WebView by id under a ConstraintLayout root. If either is not found, bind throws a
 * NullPointerException naming that id instead of returning a partial binding.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class FragmentRwHtmlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHtmlText;

  @NonNull
  public final WebView webView;

  private FragmentRwHtmlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHtmlText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.tvHtmlText = tvHtmlText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRwHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRwHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the returned view is always the ConstraintLayout root
    // that bind casts.
    View root = inflater.inflate(R.layout.fragment_rw_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRwHtmlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The field tvHtmlText comes from the id tv_html_text, so a failure here is reported under
      // the name ending in id/tv_html_text, not the field name.
      id = R.id.tv_html_text;
      TextView tvHtmlText = rootView.findViewById(id);
      if (tvHtmlText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; another type throws
      // ClassCastException.
      return new FragmentRwHtmlBinding((ConstraintLayout) rootView, tvHtmlText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
