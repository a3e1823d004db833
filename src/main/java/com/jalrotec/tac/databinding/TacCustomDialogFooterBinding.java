/*
 * Binds a footer layout holding a no button and a yes button, and the layout has no root of its
 * own. inflate merges the layout straight into the given parent and then binds against that
 * parent. bind looks up each button in order and fails with a NullPointerException naming the
 * first missing resource id.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class TacCustomDialogFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button noButton;

  @NonNull
  public final Button yesButton;

  private TacCustomDialogFooterBinding(@NonNull View rootView, @NonNull Button noButton,
      @NonNull Button yesButton) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TacCustomDialogFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the parent itself
    // becomes the binding's root and holds the buttons.
    inflater.inflate(R.layout.tac_custom_dialog_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static TacCustomDialogFooterBinding bind(@NonNull View rootView) {
    // Leaving the block means id holds the first view that could not be found.
    int id;
    missingId: {
      id = R.id.no_button;
      Button noButton = rootView.findViewById(id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.yes_button;
      Button yesButton = rootView.findViewById(id);
      if (yesButton == null) {
        break missingId;
      }

      return new TacCustomDialogFooterBinding(rootView, noButton, yesButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
