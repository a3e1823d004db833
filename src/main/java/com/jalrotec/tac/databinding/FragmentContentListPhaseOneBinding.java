/*
 * Binds the fragment_content_list_phase_one layout. It has a ConstraintLayout root holding search
 * and date-range text fields, clear controls, an optional-filter container, a RecyclerView and two
 * no-result text views. inflate builds the tree and hands it to bind. bind looks up each child by
 * ID and either returns a binding holding every view or throws an exception naming the first ID it
 * could not find. All fields are final, so a binding stays tied to the tree it was bound to, and a
 * new tree needs a new bind call.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrotec.tac.R;

public final class FragmentContentListPhaseOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintSearch;

  @NonNull
  public final EditText etContentDateFrom;

  @NonNull
  public final EditText etContentDateTo;

  @NonNull
  public final TextView generalSearchClear;

  @NonNull
  public final LinearLayout linearOptionalFilter;

  @NonNull
  public final RecyclerView rvContentList;

  @NonNull
  public final TextView tvContentDateFilterClear;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final TextView tvNoResultApi;

  @NonNull
  public final EditText tvSearchView;

  private FragmentContentListPhaseOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintSearch, @NonNull EditText etContentDateFrom,
      @NonNull EditText etContentDateTo, @NonNull TextView generalSearchClear,
      @NonNull LinearLayout linearOptionalFilter, @NonNull RecyclerView rvContentList,
      @NonNull TextView tvContentDateFilterClear, @NonNull TextView tvNoResult,
      @NonNull TextView tvNoResultApi, @NonNull EditText tvSearchView) {
    this.rootView = rootView;
    this.constraintSearch = constraintSearch;
    this.etContentDateFrom = etContentDateFrom;
    this.etContentDateTo = etContentDateTo;
    this.generalSearchClear = generalSearchClear;
    this.linearOptionalFilter = linearOptionalFilter;
    this.rvContentList = rvContentList;
    this.tvContentDateFilterClear = tvContentDateFilterClear;
    this.tvNoResult = tvNoResult;
    this.tvNoResultApi = tvNoResultApi;
    this.tvSearchView = tvSearchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentListPhaseOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentListPhaseOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_content_list_phase_one, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants. A view found under one of these IDs
   * but of another class fails its typed assignment with a ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public static FragmentContentListPhaseOneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error can name it.
    int id;
    // Lookups run in the listed order and stop at the first null, so only one ID is ever reported.
    // If both tv_no_result and tv_search_view are absent, id still holds tv_no_result when the
    // block exits, and the message names it.
    missingId: {
      id = R.id.constraint_search;
      ConstraintLayout constraintSearch = rootView.findViewById(id);
      if (constraintSearch == null) {
        break missingId;
      }

      id = R.id.et_content_date_from;
      EditText etContentDateFrom = rootView.findViewById(id);
      if (etContentDateFrom == null) {
        break missingId;
      }

      id = R.id.et_content_date_to;
      EditText etContentDateTo = rootView.findViewById(id);
      if (etContentDateTo == null) {
        break missingId;
      }

      id = R.id.general_search_clear;
      TextView generalSearchClear = rootView.findViewById(id);
      if (generalSearchClear == null) {
        break missingId;
      }

      id = R.id.linear_optional_filter;
      LinearLayout linearOptionalFilter = rootView.findViewById(id);
      if (linearOptionalFilter == null) {
        break missingId;
      }

      id = R.id.rvContentList;
      RecyclerView rvContentList = rootView.findViewById(id);
      if (rvContentList == null) {
        break missingId;
      }

      id = R.id.tv_content_date_filter_clear;
      TextView tvContentDateFilterClear = rootView.findViewById(id);
      if (tvContentDateFilterClear == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.tv_no_result_api;
      TextView tvNoResultApi = rootView.findViewById(id);
      if (tvNoResultApi == null) {
        break missingId;
      }

      id = R.id.tv_search_view;
      EditText tvSearchView = rootView.findViewById(id);
      if (tvSearchView == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose top element is not a ConstraintLayout
      // throws ClassCastException here, even after every child was found.
      return new FragmentContentListPhaseOneBinding((ConstraintLayout) rootView, constraintSearch,
          etContentDateFrom, etContentDateTo, generalSearchClear, linearOptionalFilter,
          rvContentList, tvContentDateFilterClear, tvNoResult, tvNoResultApi, tvSearchView);
    }
    // Reached only through a break, so id is the resource that failed. getResourceName turns it
    // into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
