/*
 * Binds the section-switcher layout: a ConstraintLayout root with done and next buttons, a spinner
 * and a title TextView. Both inflate overloads end in bind, which finds the four children in order
 * and stores them. It throws, naming the first absent id, rather than return an incomplete
 * binding.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class FragmentSectionSwitcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final AppCompatSpinner spinnerSectionOptions;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every binding has passed bind's four lookups.
   */
  private FragmentSectionSwitcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDone, @NonNull Button btnNext,
      @NonNull AppCompatSpinner spinnerSectionOptions, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnNext = btnNext;
    this.spinnerSectionOptions = spinnerSectionOptions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When requested, it happens below, and the root's
    // layout params still come from parent.
    View root = inflater.inflate(R.layout.fragment_section_switcher, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionSwitcherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // This uses the same R.id constants as the section-language binding for three children, but
    // each search stays inside this root, so ids shared between layouts do not clash. id tracks
    // the current lookup, so a missing btnNext is reported even though btnDone was found.
    missingId: {
      id = R.id.btnDone;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.spinnerSectionOptions;
      // The found view is cast to AppCompatSpinner on assignment, so a mismatched type throws
      // ClassCastException here.
      AppCompatSpinner spinnerSectionOptions = rootView.findViewById(id);
      if (spinnerSectionOptions == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout.
      return new FragmentSectionSwitcherBinding((ConstraintLayout) rootView, btnDone, btnNext,
          spinnerSectionOptions, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
