/*
 * Binds the fragment_map_widget_phase_four layout: a RelativeLayout root with a filter icon, a
 * nested RelativeLayout and a filter TextView, each found by ID. bind checks img_filter_icon, then
 * relativeLayout_filter, then tv_map_filter. It returns a binding of all three, or throws naming
 * the first one missing.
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
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class FragmentMapWidgetPhaseFourBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFilterIcon;

  @NonNull
  public final RelativeLayout relativeLayoutFilter;

  @NonNull
  public final TextView tvMapFilter;

  private FragmentMapWidgetPhaseFourBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgFilterIcon, @NonNull RelativeLayout relativeLayoutFilter,
      @NonNull TextView tvMapFilter) {
    this.rootView = rootView;
    this.imgFilterIcon = imgFilterIcon;
    this.relativeLayoutFilter = relativeLayoutFilter;
    this.tvMapFilter = tvMapFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapWidgetPhaseFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapWidgetPhaseFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the new RelativeLayout root, which bind
    // then casts. A non-null parent still supplies layout params, and addView below does the
    // attaching when asked.
    View root = inflater.inflate(R.layout.fragment_map_widget_phase_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapWidgetPhaseFourBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.img_filter_icon;
      ImageView imgFilterIcon = rootView.findViewById(id);
      if (imgFilterIcon == null) {
        break missingId;
      }

      // Unlike the root, this RelativeLayout is located by ID, so it must carry
      // relativeLayout_filter in the layout.
      id = R.id.relativeLayout_filter;
      RelativeLayout relativeLayoutFilter = rootView.findViewById(id);
      if (relativeLayoutFilter == null) {
        break missingId;
      }

      id = R.id.tv_map_filter;
      TextView tvMapFilter = rootView.findViewById(id);
      if (tvMapFilter == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout, and throws
      // ClassCastException otherwise.
      return new FragmentMapWidgetPhaseFourBinding((RelativeLayout) rootView, imgFilterIcon,
          relativeLayoutFilter, tvMapFilter);
    }
    // Example: if only tv_map_filter is absent, the first two lookups succeed and the message
    // names tv_map_filter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
