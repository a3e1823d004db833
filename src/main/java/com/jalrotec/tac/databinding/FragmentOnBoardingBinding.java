/*
 * Wraps the fragment_on_boarding layout, whose root is a ScrollView, and exposes as typed fields
 * its register button, logo and cancel images, image pager with tab strip, and already-member
 * text. The inflate overloads build the view tree and hand it to bind. bind resolves ten children
 * by id in a fixed order and builds the binding only when every one is present. A missing child
 * stops the search at that point and raises NullPointerException naming that id's resource, so an
 * instance never holds a null field.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalrotec.tac.R;

/**
 * A view binding for layout file {@code R.layout.fragment_on_boarding}
 */
public final class FragmentOnBoardingBinding implements ViewBinding {
  /**
   * The layout's outer ScrollView, returned by getRoot and also held in scrollMain.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivLogoBottom;

  @NonNull
  public final ImageView ivLogoMiddle;

  @NonNull
  public final ImageView ivLogoTop;

  @NonNull
  public final ConstraintLayout onBoardingImagesContainer;

  @NonNull
  public final ViewPager2 onBoardingImagesPager;

  /**
   * Same object as rootView: bind fills it by casting the root, not by searching for an id.
   */
  @NonNull
  public final ScrollView scrollMain;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAlreadyMember;

  /**
   * Private, so instances come only from bind, which supplies every child only after its null
   * check.
   */
  private FragmentOnBoardingBinding(@NonNull ScrollView rootView, @NonNull Button btnRegister,
      @NonNull ConstraintLayout constraintMain, @NonNull ImageView ivCancel,
      @NonNull ImageView ivLogoBottom, @NonNull ImageView ivLogoMiddle,
      @NonNull ImageView ivLogoTop, @NonNull ConstraintLayout onBoardingImagesContainer,
      @NonNull ViewPager2 onBoardingImagesPager, @NonNull ScrollView scrollMain,
      @NonNull TabLayout tabLayout, @NonNull TextView tvAlreadyMember) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.constraintMain = constraintMain;
    this.ivCancel = ivCancel;
    this.ivLogoBottom = ivLogoBottom;
    this.ivLogoMiddle = ivLogoMiddle;
    this.ivLogoTop = ivLogoTop;
    this.onBoardingImagesContainer = onBoardingImagesContainer;
    this.onBoardingImagesPager = onBoardingImagesPager;
    this.scrollMain = scrollMain;
    this.tabLayout = tabLayout;
    this.tvAlreadyMember = tvAlreadyMember;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params from parent
    // without adding it. The explicit addView follows only when attachToParent is true, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id set to the first absent
    // view and the error names exactly that one. Later views are not searched.
    missingId: {
      id = R.id.btnRegister;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.constraintMain;
      ConstraintLayout constraintMain = rootView.findViewById(id);
      if (constraintMain == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivLogoBottom;
      ImageView ivLogoBottom = rootView.findViewById(id);
      if (ivLogoBottom == null) {
        break missingId;
      }

      id = R.id.ivLogoMiddle;
      ImageView ivLogoMiddle = rootView.findViewById(id);
      if (ivLogoMiddle == null) {
        break missingId;
      }

      id = R.id.ivLogoTop;
      ImageView ivLogoTop = rootView.findViewById(id);
      if (ivLogoTop == null) {
        break missingId;
      }

      id = R.id.onBoardingImagesContainer;
      ConstraintLayout onBoardingImagesContainer = rootView.findViewById(id);
      if (onBoardingImagesContainer == null) {
        break missingId;
      }

      id = R.id.onBoardingImagesPager;
      ViewPager2 onBoardingImagesPager = rootView.findViewById(id);
      if (onBoardingImagesPager == null) {
        break missingId;
      }

      // Filling scrollMain from the root needs no lookup or null check; a root that is not a
      // ScrollView throws ClassCastException here.
      ScrollView scrollMain = (ScrollView) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvAlreadyMember;
      TextView tvAlreadyMember = rootView.findViewById(id);
      if (tvAlreadyMember == null) {
        break missingId;
      }

      return new FragmentOnBoardingBinding((ScrollView) rootView, btnRegister, constraintMain,
          ivCancel, ivLogoBottom, ivLogoMiddle, ivLogoTop, onBoardingImagesContainer,
          onBoardingImagesPager, scrollMain, tabLayout, tvAlreadyMember);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, if tabLayout is absent, the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
