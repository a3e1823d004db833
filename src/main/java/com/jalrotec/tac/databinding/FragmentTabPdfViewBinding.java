/*
 * Binds the PDF tab layout: a NestedScrollView root with an ImageView, a PDFView and a
 * RelativeLayout stored as progressBar. The inflate overloads create the tree and hand it to bind,
 * which searches for the three children in order. It returns a binding only when all of them
 * exist, or throws naming the first missing one.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.jalrotec.tac.R;

public final class FragmentTabPdfViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView animateView;

  @NonNull
  public final PDFView pdfView;

  /**
   * Typed as a RelativeLayout, not a ProgressBar, because bind assigns the view found under
   * progress_bar to a RelativeLayout. Code using this field gets only RelativeLayout members.
   */
  @NonNull
  public final RelativeLayout progressBar;

  /**
   * Private, so construction always follows bind's checks.
   */
  private FragmentTabPdfViewBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView animateView, @NonNull PDFView pdfView,
      @NonNull RelativeLayout progressBar) {
    this.rootView = rootView;
    this.animateView = animateView;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. When asked, attaching happens below, with parent used to size
    // the root.
    View root = inflater.inflate(R.layout.fragment_tab_pdf_view, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabPdfViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is animateView, pdfView, progress_bar. If animateView exists but pdfView does not, id
    // holds pdfView at the break, and the message names it.
    missingId: {
      id = R.id.animateView;
      ImageView animateView = rootView.findViewById(id);
      if (animateView == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The assignment casts to RelativeLayout, so if the layout puts a different widget type
      // under this id, ClassCastException is thrown instead of the missing-view exception.
      RelativeLayout progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast.
      return new FragmentTabPdfViewBinding((NestedScrollView) rootView, animateView, pdfView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
