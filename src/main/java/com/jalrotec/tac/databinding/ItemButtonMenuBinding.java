/*
 * Wraps the item_button_menu layout. inflate creates the tree, and bind looks up the single label
 * by id, failing at once if it is absent. getRoot exposes the layout's root as a RelativeLayout.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

/**
 * View binding for item_button_menu: one button label inside a RelativeLayout, so the adapter can
 * give it RelativeLayout.LayoutParams.
 */
public final class ItemButtonMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvButtonMenuName;

  private ItemButtonMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvButtonMenuName) {
    this.rootView = rootView;
    this.tvButtonMenuName = tvButtonMenuName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view itself afterwards. So a true attachToParent
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_button_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of this block with id still naming it.
    int id;
    missingId: {
      id = R.id.tvButtonMenuName;
      TextView tvButtonMenuName = rootView.findViewById(id);
      if (tvButtonMenuName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of any other type throws
      // ClassCastException.
      return new ItemButtonMenuBinding((RelativeLayout) rootView, tvButtonMenuName);
    }
    // Reached only when the label lookup returned null. The exception message carries the full
    // resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
