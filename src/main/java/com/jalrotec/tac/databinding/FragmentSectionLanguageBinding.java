/*
 * Binds the section-language layout: a ConstraintLayout root with a done button, a spinner and a
 * title TextView. The inflate overloads create the tree and pass it to bind, which finds each
 * child in turn. The binding is returned only when all three children exist, so its public fields
 * can be read without null checks.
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

public final class FragmentSectionLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final AppCompatSpinner spinnerSectionOptions;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so construction goes through bind and its null checks.
   */
  private FragmentSectionLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDone, @NonNull AppCompatSpinner spinnerSectionOptions,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.spinnerSectionOptions = spinnerSectionOptions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. Attaching is done below only on request, and parent is
    // still used to size the root.
    View root = inflater.inflate(R.layout.fragment_section_language, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Search order is btnDone, spinnerSectionOptions, tvTitle. If btnDone exists but the spinner
    // does not, id holds spinnerSectionOptions at the break, and the message names it.
    missingId: {
      id = R.id.btnDone;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.spinnerSectionOptions;
      // The spinner is cast to AppCompatSpinner on assignment, so a plain view of another type
      // under this id throws ClassCastException.
      AppCompatSpinner spinnerSectionOptions = rootView.findViewById(id);
      if (spinnerSectionOptions == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentSectionLanguageBinding((ConstraintLayout) rootView, btnDone,
          spinnerSectionOptions, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
