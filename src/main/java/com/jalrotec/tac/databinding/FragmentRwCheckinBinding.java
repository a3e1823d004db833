/*
 * Binds the check-in layout: inflate builds R.layout.fragment_rw_checkin and bind gathers the
 * stamp button, passcode field, ScrollView, Spinner and title TextView beneath a RelativeLayout
 * root. Fields are public and final, assigned once in the private constructor, so a binding refers
 * to one inflated tree for its lifetime. A failed lookup in bind raises a NullPointerException
 * naming the first absent id.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class FragmentRwCheckinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStampMe;

  @NonNull
  public final EditText etPasscode;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spinnerStamp;

  @NonNull
  public final TextView tvTitle;

  private FragmentRwCheckinBinding(@NonNull RelativeLayout rootView, @NonNull Button btnStampMe,
      @NonNull EditText etPasscode, @NonNull ScrollView scrollView, @NonNull Spinner spinnerStamp,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStampMe = btnStampMe;
    this.etPasscode = etPasscode;
    this.scrollView = scrollView;
    this.spinnerStamp = spinnerStamp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRwCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRwCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches separately, so bind always gets the layout's
    // RelativeLayout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_rw_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRwCheckinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order with id updated before each, so after a break id holds the
      // first missing view; with etPasscode and spinnerStamp both absent, etPasscode is named.
      id = R.id.btnStampMe;
      Button btnStampMe = rootView.findViewById(id);
      if (btnStampMe == null) {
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

      id = R.id.spinnerStamp;
      Spinner spinnerStamp = rootView.findViewById(id);
      if (spinnerStamp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException if a view of another type is
      // passed.
      return new FragmentRwCheckinBinding((RelativeLayout) rootView, btnStampMe, etPasscode,
          scrollView, spinnerStamp, tvTitle);
    }
    // Reached only through a break; the resource name is resolved from rootView's Resources for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
