/*
 * Holds typed references to the reward-result layout: its root FrameLayout, two buttons, two
 * LinearLayouts, a RelativeLayout and the message TextView. Both inflate overloads build the view
 * tree and pass it to bind, and a caller that already has the tree can call bind directly. bind
 * searches for every child once and stores it in a final field, so later access is a plain field
 * read rather than a tree search. If any child is absent, bind throws instead of returning a
 * partly filled binding.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class FragmentRwResultViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final LinearLayout llContinue;

  @NonNull
  public final LinearLayout llTryAgain;

  @NonNull
  public final RelativeLayout relativeLayoutRewardResult;

  @NonNull
  public final TextView tvResultMessage;

  /**
   * Private, so every instance comes from bind, which has already checked each child for null.
   */
  private FragmentRwResultViewBinding(@NonNull FrameLayout rootView, @NonNull Button btnContinue,
      @NonNull Button btnTryAgain, @NonNull LinearLayout llContinue,
      @NonNull LinearLayout llTryAgain, @NonNull RelativeLayout relativeLayoutRewardResult,
      @NonNull TextView tvResultMessage) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnTryAgain = btnTryAgain;
    this.llContinue = llContinue;
    this.llTryAgain = llTryAgain;
    this.relativeLayoutRewardResult = relativeLayoutRewardResult;
    this.tvResultMessage = tvResultMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRwResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRwResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. Passing
    // parent still lets the inflater build the root's layout params from that container.
    View root = inflater.inflate(R.layout.fragment_rw_result_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRwResultViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first child not
    // found. For example, if btnContinue and btnTryAgain are found but llContinue is not, the
    // exception names llContinue and the later children are never searched.
    missingId: {
      id = R.id.btnContinue;
      // findViewById is generic, so this assignment casts the found view to Button. A different
      // widget under this id throws ClassCastException rather than the missing-view exception.
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      Button btnTryAgain = rootView.findViewById(id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.llContinue;
      LinearLayout llContinue = rootView.findViewById(id);
      if (llContinue == null) {
        break missingId;
      }

      id = R.id.llTryAgain;
      LinearLayout llTryAgain = rootView.findViewById(id);
      if (llTryAgain == null) {
        break missingId;
      }

      id = R.id.relativeLayout_reward_result;
      RelativeLayout relativeLayoutRewardResult = rootView.findViewById(id);
      if (relativeLayoutRewardResult == null) {
        break missingId;
      }

      id = R.id.tvResultMessage;
      TextView tvResultMessage = rootView.findViewById(id);
      if (tvResultMessage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, even after every child was found.
      return new FragmentRwResultViewBinding((FrameLayout) rootView, btnContinue, btnTryAgain,
          llContinue, llTryAgain, relativeLayoutRewardResult, tvResultMessage);
    }
    // Reached only through a break. The numeric id is turned into its full resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
