/*
 * Binds the RSS detail layout: inflate builds R.layout.fragment_rss_detail and passes the root to
 * bind, which finds the pubDate, tvDescription and tvTitle TextViews and the WebView by id and
 * wraps them with the RelativeLayout root. Lookups run in a fixed order, and the first one that
 * comes back empty ends bind with a NullPointerException naming that id.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class FragmentRssDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pubDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  private FragmentRssDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView pubDate,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.pubDate = pubDate;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRssDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRssDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rss_detail, parent, false);
    // attachToParent true with a null parent makes this addView throw, so callers that attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRssDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pubDate;
      TextView pubDate = rootView.findViewById(id);
      if (pubDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      // Assigning findViewById's result to WebView casts it, so a view with this id of another
      // type throws ClassCastException instead of breaking out.
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentRssDetailBinding((RelativeLayout) rootView, pubDate, tvDescription,
          tvTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
