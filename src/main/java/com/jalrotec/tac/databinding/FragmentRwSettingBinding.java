/*
 * Binds the reward settings layout: a RelativeLayout root with a background RelativeLayout, three
 * buttons for help, history and logout, and three more RelativeLayouts. bind is the one place
 * where children are found and checked, and both inflate overloads end in it. The resulting
 * binding keeps all seven children in final fields for the life of the view tree.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class FragmentRwSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final Button btnRwHelp;

  @NonNull
  public final Button btnRwHistory;

  @NonNull
  public final Button btnRwLogout;

  @NonNull
  public final RelativeLayout layoutHelp;

  @NonNull
  public final RelativeLayout layoutHistory;

  @NonNull
  public final RelativeLayout layoutLogout;

  /**
   * Private, so a binding can only be built by bind after all seven lookups succeeded.
   */
  private FragmentRwSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull Button btnRwHelp,
      @NonNull Button btnRwHistory, @NonNull Button btnRwLogout,
      @NonNull RelativeLayout layoutHelp, @NonNull RelativeLayout layoutHistory,
      @NonNull RelativeLayout layoutLogout) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.btnRwHelp = btnRwHelp;
    this.btnRwHistory = btnRwHistory;
    this.btnRwLogout = btnRwLogout;
    this.layoutHelp = layoutHelp;
    this.layoutHistory = layoutHistory;
    this.layoutLogout = layoutLogout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRwSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRwSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When requested, the attach happens below, so the root is in the
    // parent before bind runs.
    View root = inflater.inflate(R.layout.fragment_rw_setting, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here, before any child is searched.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRwSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from background_view through layoutLogout, with id updated before each one. For
    // example, if the three buttons are found but layoutHelp is missing, id still holds layoutHelp
    // at the break, and the message names it.
    missingId: {
      id = R.id.background_view;
      // The generic findViewById casts on assignment, so a view of another type under this id
      // throws ClassCastException instead.
      RelativeLayout backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.btnRwHelp;
      Button btnRwHelp = rootView.findViewById(id);
      if (btnRwHelp == null) {
        break missingId;
      }

      id = R.id.btnRwHistory;
      Button btnRwHistory = rootView.findViewById(id);
      if (btnRwHistory == null) {
        break missingId;
      }

      id = R.id.btnRwLogout;
      Button btnRwLogout = rootView.findViewById(id);
      if (btnRwLogout == null) {
        break missingId;
      }

      id = R.id.layoutHelp;
      RelativeLayout layoutHelp = rootView.findViewById(id);
      if (layoutHelp == null) {
        break missingId;
      }

      id = R.id.layoutHistory;
      RelativeLayout layoutHistory = rootView.findViewById(id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layoutLogout;
      RelativeLayout layoutLogout = rootView.findViewById(id);
      if (layoutLogout == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a RelativeLayout.
      return new FragmentRwSettingBinding((RelativeLayout) rootView, backgroundView, btnRwHelp,
          btnRwHistory, btnRwLogout, layoutHelp, layoutHistory, layoutLogout);
    }
    // Only the break path reaches here. The numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
