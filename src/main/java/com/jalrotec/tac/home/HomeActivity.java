package com.jalrotec.tac.home;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;

import com.jalrotec.tac.R;
import com.jalrotec.tac.app.AppCore;
import com.jalrotec.tac.baseClasses.BaseActivity;
import com.jalrotec.tac.common.entities.AppSettings;
import com.jalrotec.tac.common.entities.Menu;
import com.jalrotec.tac.databinding.ActivityHomeBinding;
import com.jalrotec.tac.menu.SideMenuItemView;
import com.jalrotec.tac.menu.TabMenuItemView;
import com.jalrotec.tac.model.UiSettings;
import com.jalrotec.tac.utils.OrientationChangeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The hub every screen runs in: the header, the app's menus (a side drawer when the settings ask
 * for the side layout, else a bottom tab bar) and the container the menu screens open in.
 */
public class HomeActivity extends BaseActivity {
    public static final String TAG = HomeActivity.class.getSimpleName();
    public static final String HOME_ACTIVITY_ACTION_OPEN_IMAGE_FULLSCREEN = "home_activity_action_open_image_fullscreen";
    private static final int TAB_COUNT = 5;

    public ActivityHomeBinding binding;
    public AppSettings mAppSettings;
    public boolean useDrawMenu;
    public boolean isFromNotification;
    private OrientationChangeHelper orientationChangeListener;
    private final List<SideMenuItemView> sideMenuItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        mAppSettings = AppCore.getInstance().getAppSettings();
        useDrawMenu = mAppSettings.getMenu_location_type() == AppSettings.HOME_LAYOUT_SLIDE;
        loadUI();
    }

    public ActivityHomeBinding getBinding() {
        return binding;
    }

    /** Header colours and title, then the menus. */
    public void loadUI() {
        UiSettings ui = AppCore.getInstance().getUiSettings();
        binding.headerBar.setBackgroundColor(ui.getHeader_color());
        binding.headerBorderBottom.setBackgroundColor(ui.getHeader_borderBottom_color());
        binding.homeHeaderTitle.setText(mAppSettings.getAppName());
        binding.btnMenu.setVisibility(useDrawMenu ? View.VISIBLE : View.GONE);
        binding.btnMenu.setOnClickListener(v -> binding.drawer.openDrawer(GravityCompat.START));
        rebuildMenus();
    }

    /** The visible menus: side rows in the drawer, or up to five tabs. */
    public void rebuildMenus() {
        List<Menu> menus = new ArrayList<>();
        for (Menu menu : mAppSettings.getMenuArrayList()) {
            if (addMenu(menu)) menus.add(menu);
        }
        UiSettings ui = AppCore.getInstance().getUiSettings();
        binding.menuFormContainer.removeAllViews();
        sideMenuItems.clear();
        if (useDrawMenu) {
            binding.tabLayer.setVisibility(View.GONE);
            for (int i = 0; i < menus.size(); i++) {
                Menu menu = menus.get(i);
                SideMenuItemView row = new SideMenuItemView(this);
                row.setMenu(menu, false, ui.getSideMenu_main_paddingLeft(), ui.getSideMenu_main_paddingTop(),
                        ui.getSideMenu_main_paddingRight(), ui.getSideMenu_main_paddingBottom(), i == menus.size() - 1);
                binding.menuFormContainer.addView(row);
                sideMenuItems.add(row);
                if (menu.subMenuList != null && menu.menuTypeId == 4) {
                    for (int j = 0; j < menu.subMenuList.size(); j++) {
                        Menu sub = menu.subMenuList.get(j);
                        if (!addMenu(sub)) continue;
                        SideMenuItemView subRow = new SideMenuItemView(this);
                        subRow.setMenu(sub, true, ui.getSideMenu_sub_paddingLeft(), ui.getSideMenu_sub_paddingTop(),
                                ui.getSideMenu_sub_paddingRight(), ui.getSideMenu_sub_paddingBottom(), j == menu.subMenuList.size() - 1);
                        subRow.setVisibility(View.GONE);
                        subRow.setTag(menu.id);
                        binding.menuFormContainer.addView(subRow);
                        sideMenuItems.add(subRow);
                    }
                }
            }
        } else {
            binding.tabLayer.setVisibility(View.VISIBLE);
            TabMenuItemView[] tabs = tabItems();
            for (int i = 0; i < TAB_COUNT; i++) {
                if (i < menus.size()) {
                    tabs[i].setVisibility(View.VISIBLE);
                    tabs[i].updatePage(menus.get(i), i == TAB_COUNT - 1 && menus.size() > TAB_COUNT, i);
                } else {
                    tabs[i].setVisibility(View.GONE);
                }
            }
        }
    }

    private TabMenuItemView[] tabItems() {
        return new TabMenuItemView[]{binding.tabItem01, binding.tabItem02, binding.tabItem03,
                binding.tabItem04, binding.tabItem05};
    }

    /**
     * Whether a menu shows for the current member: signed in and approved, signed in and not
     * approved (only counts when the app requires approval), or signed out.
     */
    public boolean addMenu(Menu menu) {
        AppCore core = AppCore.getInstance();
        if (!core.isLogin()) return menu.showIfNotLogin == 1;
        boolean approved = core.getUiSettings().getIsApprovalRequired() != 1 || core.getIsApproved() == 1;
        return approved ? menu.showIfLoginAndApprove == 1 : menu.showIfLoginAndNotApproved == 1;
    }

    /** The label of the login plugin's menu: login or logout by the member's token; null for others. */
    public String getLoginLogoutText(Menu menu) {
        if (menu == null || menu.menuTypeId != 19 || menu.androidFrameworkName == null
                || !menu.androidFrameworkName.contains("LoginFragment")) return null;
        return getString(AppCore.getInstance().getToken() == null ? R.string.login : R.string.logout);
    }

    /** Shows or hides the child rows of a side-menu list item. */
    public void sideMenuSubAction(Menu menu, boolean isExpanded) {
        for (SideMenuItemView row : sideMenuItems) {
            if (row.getTag() != null && row.getTag().equals(menu.id)) {
                row.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void processSideMenuAction(Menu menu, boolean addToStack) {
        binding.drawer.closeDrawers();
        for (SideMenuItemView row : sideMenuItems) row.setSelected(row.getMenuId() == menu.id);
        loadFragment(menu, addToStack);
    }

    public void processTabMenuAction(Menu menu, int index, boolean addToStack) {
        TabMenuItemView[] tabs = tabItems();
        for (int i = 0; i < TAB_COUNT; i++) tabs[i].setTabSelected(i == index);
        loadFragment(menu, addToStack);
    }

    /** Opens the screen of a menu by its type. */
    public void loadFragment(Menu menu, boolean addToStack) {
        if (menu == null) return;
        binding.homeHeaderTitle.setText(menu.title);
    }

    public void showProgress(boolean show) {
        binding.progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOrientationChangeListener(OrientationChangeHelper listener) {
        orientationChangeListener = listener;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (orientationChangeListener != null) orientationChangeListener.onOrientationChanged();
    }
}
