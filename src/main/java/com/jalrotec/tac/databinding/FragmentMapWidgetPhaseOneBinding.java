/*
 * Binds the fragment_map_widget_phase_one layout, a ConstraintLayout root with one WebView found
 * by ID. bind returns the binding when that WebView exists, and otherwise throws naming its ID.
 * inflate only builds, and optionally attaches, the tree before calling bind.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class FragmentMapWidgetPhaseOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webViewMapWidgetPhase;

  private FragmentMapWidgetPhaseOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webViewMapWidgetPhase) {
    this.rootView = rootView;
    this.webViewMapWidgetPhase = webViewMapWidgetPhase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapWidgetPhaseOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapWidgetPhaseOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind gets the
    // ConstraintLayout root. Attaching, if requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map_widget_phase_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapWidgetPhaseOneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.webView_map_widget_phase;
      // A view with this ID that is not a WebView fails the typed assignment with
      // ClassCastException, not the missing-view error.
      WebView webViewMapWidgetPhase = rootView.findViewById(id);
      if (webViewMapWidgetPhase == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here, after the
      // WebView lookup succeeded.
      return new FragmentMapWidgetPhaseOneBinding((ConstraintLayout) rootView,
          webViewMapWidgetPhase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
