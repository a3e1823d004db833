/*
 * Binds the page_item layout, a LinearLayout root that holds one TouchImageView. The root is
 * exposed both through getRoot and as layout_2. bind casts the root first and then requires
 * page_imageview, throwing with that id's name when it is absent.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;
import com.jalrotec.tac.picasa.TouchImageView;

public final class PageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TouchImageView pageImageview;

  /**
   * The parameter layout2 is stored in the field layout_2. bind passes the same object for both it
   * and rootView.
   */
  private PageItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout2,
      @NonNull TouchImageView pageImageview) {
    this.rootView = rootView;
    this.layout_2 = layout2;
    this.pageImageview = pageImageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException first.
      LinearLayout layout2 = (LinearLayout) rootView;

      id = R.id.page_imageview;
      TouchImageView pageImageview = rootView.findViewById(id);
      if (pageImageview == null) {
        break missingId;
      }

      return new PageItemBinding((LinearLayout) rootView, layout2, pageImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
