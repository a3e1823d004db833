/*
 * Binds the reward home layout: inflate builds R.layout.fragment_rw_home and bind finds fourteen
 * child views by id, from the three buttons to the count and title TextViews, under a
 * NestedScrollView root. The private constructor stores each in a public final field, so callers
 * reach any of them directly once getRoot is in place. bind checks the views one at a time in
 * field order and throws a NullPointerException naming the first absent id, so a returned binding
 * never holds a null field.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class FragmentRwHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnBirthdayRedeem;

  @NonNull
  public final Button btnRedeem;

  @NonNull
  public final Button btnStampMe;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final RelativeLayout currentState;

  @NonNull
  public final ImageView ivBackgroundImage;

  @NonNull
  public final ImageView ivHeaderLogo;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llStampInfo;

  @NonNull
  public final RelativeLayout overlayView;

  @NonNull
  public final LinearLayout rlPunches;

  @NonNull
  public final TextView tvRewardCount;

  @NonNull
  public final TextView tvStampCount;

  @NonNull
  public final TextView tvUntilTitle;

  /**
   * Parameters of the same type sit side by side, such as three Buttons and three ImageViews, so
   * the argument order in bind must match this list exactly; a swap would still compile but point
   * fields at the wrong views.
   */
  private FragmentRwHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnBirthdayRedeem, @NonNull Button btnRedeem, @NonNull Button btnStampMe,
      @NonNull LinearLayout containerBtn, @NonNull RelativeLayout currentState,
      @NonNull ImageView ivBackgroundImage, @NonNull ImageView ivHeaderLogo,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llStampInfo,
      @NonNull RelativeLayout overlayView, @NonNull LinearLayout rlPunches,
      @NonNull TextView tvRewardCount, @NonNull TextView tvStampCount,
      @NonNull TextView tvUntilTitle) {
    this.rootView = rootView;
    this.btnBirthdayRedeem = btnBirthdayRedeem;
    this.btnRedeem = btnRedeem;
    this.btnStampMe = btnStampMe;
    this.containerBtn = containerBtn;
    this.currentState = currentState;
    this.ivBackgroundImage = ivBackgroundImage;
    this.ivHeaderLogo = ivHeaderLogo;
    this.ivIcon = ivIcon;
    this.llStampInfo = llStampInfo;
    this.overlayView = overlayView;
    this.rlPunches = rlPunches;
    this.tvRewardCount = tvRewardCount;
    this.tvStampCount = tvStampCount;
    this.tvUntilTitle = tvUntilTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRwHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRwHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot false lets the inflater build the root's
    // LayoutParams from parent yet return the root itself, which bind needs; attaching is then
    // done by hand and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rw_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRwHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before every lookup so that after a break it names the view that failed;
      // if both btnRedeem and tvUntilTitle were absent, the message would name btnRedeem, which
      // comes earlier.
      id = R.id.btnBirthdayRedeem;
      Button btnBirthdayRedeem = rootView.findViewById(id);
      if (btnBirthdayRedeem == null) {
        break missingId;
      }

      id = R.id.btnRedeem;
      Button btnRedeem = rootView.findViewById(id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.btnStampMe;
      Button btnStampMe = rootView.findViewById(id);
      if (btnStampMe == null) {
        break missingId;
      }

      id = R.id.containerBtn;
      LinearLayout containerBtn = rootView.findViewById(id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.currentState;
      RelativeLayout currentState = rootView.findViewById(id);
      if (currentState == null) {
        break missingId;
      }

      id = R.id.ivBackgroundImage;
      ImageView ivBackgroundImage = rootView.findViewById(id);
      if (ivBackgroundImage == null) {
        break missingId;
      }

      id = R.id.ivHeaderLogo;
      ImageView ivHeaderLogo = rootView.findViewById(id);
      if (ivHeaderLogo == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llStampInfo;
      LinearLayout llStampInfo = rootView.findViewById(id);
      if (llStampInfo == null) {
        break missingId;
      }

      id = R.id.overlayView;
      RelativeLayout overlayView = rootView.findViewById(id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.rlPunches;
      // The implicit cast from findViewById expects a LinearLayout here; a view of another type
      // under this id throws ClassCastException rather than reaching the missing-id path.
      LinearLayout rlPunches = rootView.findViewById(id);
      if (rlPunches == null) {
        break missingId;
      }

      id = R.id.tvRewardCount;
      TextView tvRewardCount = rootView.findViewById(id);
      if (tvRewardCount == null) {
        break missingId;
      }

      id = R.id.tvStampCount;
      TextView tvStampCount = rootView.findViewById(id);
      if (tvStampCount == null) {
        break missingId;
      }

      id = R.id.tvUntilTitle;
      TextView tvUntilTitle = rootView.findViewById(id);
      if (tvUntilTitle == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeed; rootView must itself be a NestedScrollView
      // or the cast throws ClassCastException.
      return new FragmentRwHomeBinding((NestedScrollView) rootView, btnBirthdayRedeem, btnRedeem,
          btnStampMe, containerBtn, currentState, ivBackgroundImage, ivHeaderLogo, ivIcon,
          llStampInfo, overlayView, rlPunches, tvRewardCount, tvStampCount, tvUntilTitle);
    }
    // Reached only by a break; getResourceName turns the int id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
