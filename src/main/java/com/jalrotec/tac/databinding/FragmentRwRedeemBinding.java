/*
 * Binds the redeem layout: inflate builds R.layout.fragment_rw_redeem and bind finds the redeem
 * button, the passcode EditText, the ScrollView and three TextViews (tvRemainingStamp, tvTitle,
 * tvTotalPoints) under a RelativeLayout root. The views are stored once, through the private
 * constructor, in public final fields. The first of the six not found makes bind throw a
 * NullPointerException naming its id.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class FragmentRwRedeemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRedeem;

  @NonNull
  public final EditText etPasscode;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvRemainingStamp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPoints;

  /**
   * tvRemainingStamp, tvTitle and tvTotalPoints share a type, so bind's argument order must match
   * this list, or the fields would point at the wrong TextViews without any compile error.
   */
  private FragmentRwRedeemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRedeem,
      @NonNull EditText etPasscode, @NonNull ScrollView scrollView,
      @NonNull TextView tvRemainingStamp, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalPoints) {
    this.rootView = rootView;
    this.btnRedeem = btnRedeem;
    this.etPasscode = etPasscode;
    this.scrollView = scrollView;
    this.tvRemainingStamp = tvRemainingStamp;
    this.tvTitle = tvTitle;
    this.tvTotalPoints = tvTotalPoints;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRwRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRwRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rw_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRwRedeemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and id tracks the current one; if tvTitle and tvTotalPoints
      // were both absent, tvTitle would be named since it is checked first.
      id = R.id.btnRedeem;
      Button btnRedeem = rootView.findViewById(id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.etPasscode;
      EditText etPasscode = rootView.findViewById(id);
      if (etPasscode == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvRemainingStamp;
      TextView tvRemainingStamp = rootView.findViewById(id);
      if (tvRemainingStamp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalPoints;
      TextView tvTotalPoints = rootView.findViewById(id);
      if (tvTotalPoints == null) {
        break missingId;
      }

      // rootView must be the layout's RelativeLayout root; a child view passed here fails the cast
      // with ClassCastException.
      return new FragmentRwRedeemBinding((RelativeLayout) rootView, btnRedeem, etPasscode,
          scrollView, tvRemainingStamp, tvTitle, tvTotalPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
