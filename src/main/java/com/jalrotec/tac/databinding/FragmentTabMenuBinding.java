/*
 * Binds the tab-menu layout: a CoordinatorLayout root holding an app bar, a collapsing toolbar, a
 * video area with a PlayerView and a mute ImageView, an ImageSwitcher, a ProgressBar, a TabLayout
 * and a ViewPager2. The inflate overloads build the tree and pass it to bind, which finds nine
 * children in a fixed order. The coordinator field is not searched for; it is the root itself. All
 * ten view fields are set once and stay non-null for the binding's life.
 */
package com.jalrotec.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jalrotec.tac.R;

public final class FragmentTabMenuBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout constraintVideo;

  /**
   * Holds the same object that getRoot returns, because bind assigns the cast root to it rather
   * than searching for a child.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView imgMuteAudio;

  @NonNull
  public final ImageSwitcher imgTopTab;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TabLayout tabMenu;

  @NonNull
  public final PlayerView tabTopVideo;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so every instance has been built by bind from a fully checked tree.
   */
  private FragmentTabMenuBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout constraintVideo, @NonNull CoordinatorLayout coordinator,
      @NonNull ImageView imgMuteAudio, @NonNull ImageSwitcher imgTopTab,
      @NonNull ProgressBar progressbar, @NonNull TabLayout tabMenu, @NonNull PlayerView tabTopVideo,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.constraintVideo = constraintVideo;
    this.coordinator = coordinator;
    this.imgMuteAudio = imgMuteAudio;
    this.imgTopTab = imgTopTab;
    this.progressbar = progressbar;
    this.tabMenu = tabMenu;
    this.tabTopVideo = tabTopVideo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. It happens below only when requested, so the root
    // is in the parent before the lookups run.
    View root = inflater.inflate(R.layout.fragment_tab_menu, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break reports the first missing child. For example, if
    // appbar through img_top_tab are found but progressbar is not, the exception names
    // progressbar, and tab_menu, tabTopVideo and viewPager are never searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.constraintVideo;
      ConstraintLayout constraintVideo = rootView.findViewById(id);
      if (constraintVideo == null) {
        break missingId;
      }

      // Uses the root itself, so no lookup and no missing-id check apply. A root that is not a
      // CoordinatorLayout throws ClassCastException here, partway through the lookups.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.imgMuteAudio;
      ImageView imgMuteAudio = rootView.findViewById(id);
      if (imgMuteAudio == null) {
        break missingId;
      }

      id = R.id.img_top_tab;
      ImageSwitcher imgTopTab = rootView.findViewById(id);
      if (imgTopTab == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tab_menu;
      TabLayout tabMenu = rootView.findViewById(id);
      if (tabMenu == null) {
        break missingId;
      }

      id = R.id.tabTopVideo;
      // The generic findViewById casts to PlayerView on assignment, so a different widget under
      // this id throws ClassCastException.
      PlayerView tabTopVideo = rootView.findViewById(id);
      if (tabTopVideo == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView field, giving it the same object as
      // coordinator.
      return new FragmentTabMenuBinding((CoordinatorLayout) rootView, appbar, collapsingToolbar,
          constraintVideo, coordinator, imgMuteAudio, imgTopTab, progressbar, tabMenu, tabTopVideo,
          viewPager);
    }
    // Reached only by a break. The message carries the full resource name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
