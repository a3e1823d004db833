/*
 * Wraps the single TextView that makes up the whole item_tm_glove_size layout, so callers can
 * inflate the layout through this class or bind a view they already hold. Both inflate overloads
 * end in bind, which builds the holder.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class ItemTmGloveSizeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemTmGloveSizeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTmGloveSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTmGloveSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching happens below only on request, and a true flag with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_tm_glove_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTmGloveSizeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTmGloveSizeBinding((TextView) rootView);
  }
}
