/*
 * Runs the app's single navigation shell. onCreate wires the header buttons and receivers, reads
 * the settings, and opens the start page; loadUI styles the header, and rebuildMenus lays out
 * drawer rows or five tab slots from the menus the member may see. Every menu pick ends in
 * loadFragment, which picks a screen by menu type and hands it to showMenuScreen. Top-level picks
 * reset both the fragment back stack and AppCore's local state stack. Stacked screens record a
 * title and stack size that onBackStackChanged restores when they pop. Login success, logout and
 * tapped pushes re-enter the same path, and fragments register listeners so results, permissions,
 * Back and rotation reach them.
 */
package com.jalrotec.tac.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.jalrotec.tac.APIEndpoints;
import com.jalrotec.tac.OnSearchClickListener;
import com.jalrotec.tac.R;
import com.jalrotec.tac.animatedPanel.AnimPanelsFragment;
import com.jalrotec.tac.app.AppCore;
import com.jalrotec.tac.app.CoreApplication;
import com.jalrotec.tac.app.DataSource;
import com.jalrotec.tac.baseClasses.BaseActivity;
import com.jalrotec.tac.buttonMenu.ButtonMenuFragment;
import com.jalrotec.tac.common.entities.AppSettings;
import com.jalrotec.tac.common.entities.Menu;
import com.jalrotec.tac.constants.ServerConstants;
import com.jalrotec.tac.contact.ContactFragment;
import com.jalrotec.tac.content.ContentViewFragment;
import com.jalrotec.tac.contentEditor.ActivityResultInterface;
import com.jalrotec.tac.contentEditor.ContentEditorFragment;
import com.jalrotec.tac.databinding.ActivityHomeBinding;
import com.jalrotec.tac.imageMenu.ImageMenuFragment;
import com.jalrotec.tac.login.ApprovalRequiredFragment;
import com.jalrotec.tac.login.BackPressedListener;
import com.jalrotec.tac.login.LoginFragment;
import com.jalrotec.tac.login.LoginLogoutSuccessListener;
import com.jalrotec.tac.login.LoginSuccessListener;
import com.jalrotec.tac.login.OnBoardingFragment;
import com.jalrotec.tac.login.RegisterFragment;
import com.jalrotec.tac.login.ResetPasswordFragment;
import com.jalrotec.tac.menu.MenuListAdapter;
import com.jalrotec.tac.menu.MenuListFragment;
import com.jalrotec.tac.menu.SideMenuItemView;
import com.jalrotec.tac.menu.TabMenuItemView;
import com.jalrotec.tac.model.UiSettings;
import com.jalrotec.tac.notification.NotificationHelper;
import com.jalrotec.tac.notification.NotificationListFragment;
import com.jalrotec.tac.notification.OnNotificationOpened;
import com.jalrotec.tac.pdf.PdfViewFragment;
import com.jalrotec.tac.picasa.FullscreenGalleryActivity;
import com.jalrotec.tac.picasa.MediaContent;
import com.jalrotec.tac.picasa.PicasaFragment;
import com.jalrotec.tac.plugin.DefaultPluginFragment;
import com.jalrotec.tac.plugin.OnActivityResultListener;
import com.jalrotec.tac.plugin.OnPermissionResultListener;
import com.jalrotec.tac.plugin.TACPluginFragment;
import com.jalrotec.tac.plugin.chat.RefreshMessageListener;
import com.jalrotec.tac.plugin.chat.ui.allChat.AllChatFragment;
import com.jalrotec.tac.reward.RequestQueueSingleton;
import com.jalrotec.tac.reward.RwHomeFragment;
import com.jalrotec.tac.reward.RwSettingDialog;
import com.jalrotec.tac.rss.RssFeedFragment;
import com.jalrotec.tac.subTabMenu.TabMenuFragment;
import com.jalrotec.tac.subTabMenu.ViewPagerPagingEnabled;
import com.jalrotec.tac.taylorMadeProfile.ProfileResponse;
import com.jalrotec.tac.taylorMadeProfile.TMProfileViewModel;
import com.jalrotec.tac.taylorMadeProfile.TMStoreData;
import com.jalrotec.tac.tutorial.TutorialActivity;
import com.jalrotec.tac.utils.CommonUtils;
import com.jalrotec.tac.utils.FontUtils;
import com.jalrotec.tac.utils.OneSignalTags;
import com.jalrotec.tac.utils.OrientationChangeHelper;
import com.jalrotec.tac.utils.PreferenceManager;
import com.jalrotec.tac.utils.StringUtils;
import com.jalrotec.tac.web.RequestInterface;
import com.jalrotec.tac.web.WebViewFragment;
import com.jalrotec.tac.youtube.YouTubeActivity;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The hub every screen runs in: the header, the app's menus (a side drawer when the settings ask
 * for the side layout, else a bottom tab bar whose fifth tab lists the rest) and the container
 * the menu screens open in, by their menu type.
 */
public class HomeActivity extends BaseActivity implements LoginSuccessListener, OnNotificationOpened, RequestInterface {
    public static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Local broadcast action heard by openImageReceiver; senders put the URL list under
     * imageplaceholder and the start index under imageposition.
     */
    public static final String HOME_ACTIVITY_ACTION_OPEN_IMAGE_FULLSCREEN = "home_activity_action_open_image_fullscreen";
    /**
     * Number of tab slots in the layout. With more visible menus than this, the last slot becomes
     * the More tab. Example: seven menus give tabs for menus 0 to 3, the More tab in slot 4, and a
     * list of menus 4 to 6.
     */
    private static final int TAB_COUNT = 5;

    private ActivityHomeBinding binding;
    public AppSettings mAppSettings;
    /**
     * True for the slide menu layout: the drawer and its rows replace the tab bar. Set once in
     * onCreate; rebuildMenus, loadUI and the start page branch on it.
     */
    public boolean useDrawMenu;
    private boolean isFromNotification;
    private SimpleExoPlayer player;
    private WebViewFragment webViewFragment;
    private WebView webView;
    private LoginLogoutSuccessListener loginLogoutSuccessListener;
    private RefreshMessageListener refreshMessageListener;
    private TMProfileViewModel tmProfileViewModel;

    private BackPressedListener backPressedListener;
    private OrientationChangeHelper orientationChangeListener;
    private ActivityResultInterface activityResultListener;
    private OnActivityResultListener onActivityResultListener;
    private OnPermissionResultListener onPermissionResultListener;
    private OnSearchClickListener onSearchClickListener;
    private ViewPagerPagingEnabled viewPagerPagingEnabled;
    /**
     * Set while a guest is sent to sign in from the chat plugin, so onLoginSuccess opens
     * chatMenuId. loadFragment clears it on every menu pick.
     */
    private boolean isFromChat;
    private boolean isTabMenuRewardDisplayed;
    /**
     * Set while a guest signs in for the rewards program, so onLoginSuccess shows the rewards home
     * under rewardTitle. Also cleared by loadFragment.
     */
    private boolean rewardLogin;
    private boolean continueReward;
    private boolean fromTabMenuHeaderImage;
    private int chatMenuId;
    /** A tapped chat push's data: the chat plugin opens its chat (chat_group_id, group_type). */
    private JSONObject chatPush;
    /**
     * Id of the last menu given to loadFragment; sharePdf looks up its title to name the file.
     */
    private int currentMenuId;
    private String rewardTitle;
    /**
     * Every drawer row in display order, parents and children alike. Child rows carry their
     * parent's menu id as tag, which sideMenuSubAction matches.
     */
    private final List<SideMenuItemView> sideMenuItems = new ArrayList<>();
    /**
     * Top-level menus that addMenu accepts for the current member, in settings order. Tab
     * positions and the home page index both refer to this list.
     */
    private final List<Menu> visibleMenus = new ArrayList<>();
    /** The header title under each back-stack entry and the state stack's size then: Back restores both. */
    private final List<CharSequence> stackTitles = new ArrayList<>();
    /**
     * Parallel to stackTitles: the size of appLocalStateList when each entry was pushed, so a pop
     * trims the state stack back to it.
     */
    private final List<Integer> stackSteps = new ArrayList<>();
    /**
     * True from openStartPage until loadFragment opens a top-level screen. goBack lets the default
     * Back finish the activity only while it holds.
     */
    private boolean atStartPage;
    /** Opens the image a content page's text taps (its list, from its position) full screen. */
    private final BroadcastReceiver openImageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each serialized URL becomes a MediaContent. The gallery opens at imageposition, or
            // at 0 when the extra is absent.
            ArrayList<MediaContent> images = new ArrayList<>();
            for (Object url : (List<?>) intent.getSerializableExtra("imageplaceholder")) images.add(new MediaContent((String) url));
            startActivity(new Intent(context, FullscreenGalleryActivity.class).putExtra("cur_index", intent.getIntExtra("imageposition", 0))
                    .putParcelableArrayListExtra("media_contents", images));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any listener below is attached to its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        mAppSettings = AppCore.getInstance().getAppSettings();
        useDrawMenu = mAppSettings.getMenu_location_type() == AppSettings.HOME_LAYOUT_SLIDE;
        // The helper calls notificationOpened here for pushes tapped while this activity lives;
        // onDestroy clears it again.
        NotificationHelper.Companion.setNotificationOpenedListener(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(openImageReceiver, new IntentFilter(HOME_ACTIVITY_ACTION_OPEN_IMAGE_FULLSCREEN));

        binding.btnMenu.setOnClickListener(v -> binding.drawer.openDrawer(GravityCompat.START));
        binding.btnBack.setOnClickListener(v -> headerBack());
        binding.btnShareFile.setOnClickListener(v -> sharePdf());
        // Each change of the fragment back stack restores the title and state-stack size that
        // pushStackEntry saved.
        getSupportFragmentManager().addOnBackStackChangedListener(this::onBackStackChanged);
        binding.menuListTopBack.setOnClickListener(v -> binding.menuListLayer.setVisibility(View.GONE));
        // The history buttons act only on a WebView a screen handed over through setWebView; with
        // none, taps do nothing.
        binding.btnPrev.setOnClickListener(v -> { if (webView != null && webView.canGoBack()) webView.goBack(); });
        binding.btnNext.setOnClickListener(v -> { if (webView != null && webView.canGoForward()) webView.goForward(); });
        binding.btnSetting.setOnClickListener(v -> new RwSettingDialog(this, isTabMenuRewardDisplayed).show());
        // onboarding's close button (optional login): the guest goes on to the start page
        binding.tvCancel.setOnClickListener(v -> {
            AppCore.getInstance().setCancelButtonClicked(true);
            openStartPage();
        });
        // Forwards to the screen that registered a search listener; with none registered the tap
        // is ignored.
        binding.imgSearch.setOnClickListener(v -> { if (onSearchClickListener != null) onSearchClickListener.onSearchClicked(); });
        binding.menuRecycler.setLayoutManager(new LinearLayoutManager(this));
        // the profile plugin asks for the member's profile again after an update: its store fields become push tags
        tmProfileViewModel = new ViewModelProvider(this, CommonUtils.getViewModelFactory()).get(TMProfileViewModel.class);
        // The observer is tied to this activity's lifecycle, so tags are sent only while it is at
        // least started.
        tmProfileViewModel.getProfileResponse().observe(this, this::setOneSignalTagsForTM);

        // the last opened screens are remembered when the settings ask for it: each screen adds
        // its step to the state stack, kept under "CopyAppState" and read back as "AppState"
        AppCore.getInstance().isAppStateMaintain = "true".equals(AppCore.getInstance().getUiSettings().isRememberLastOpened());
        // Loads the saved list into appStoredStateList before loadUI and openStartPage, which read
        // it to reopen the last menu.
        AppCore.getInstance().getStoredAppState();
        loadUI();
        // the push tags and stored states of each notification-channel menu
        for (Menu menu : mAppSettings.getMenuArrayList()) {
            if (menu.menuTypeId == ServerConstants.MENU_TYPE_NOTIFICATION) NotificationHelper.Companion.setNotificationTags(this, menu);
        }
        // Only on a fresh start; after recreation the fragment manager restores the container
        // itself. A jsonData extra from a launching push is handled after the start page, so a
        // chat push's screen replaces it.
        if (savedInstanceState == null) {
            openStartPage();
            String jsonData = getIntent().getStringExtra("jsonData");
            if (!TextUtils.isEmpty(jsonData)) notificationOpened(jsonData);
        }
    }

    /** The state of this run becomes the one the next start restores. */
    @Override
    protected void onStop() {
        super.onStop();
        // Copies the steps recorded during this run (CopyAppState) to the key read at the next
        // start (AppState). With remembering off, AppState is left as it was.
        if (AppCore.getInstance().isAppStateMaintain) {
            PreferenceManager.INSTANCE.savePref("AppState", PreferenceManager.INSTANCE.getPref("CopyAppState", ""));
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared first so a push tapped after destruction no longer reaches this activity.
        NotificationHelper.Companion.setNotificationOpenedListener(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(openImageReceiver);
        super.onDestroy();
    }

    public ActivityHomeBinding getBinding() {
        return binding;
    }

    /** Header colours, icon and title, then the menus. */
    public void loadUI() {
        UiSettings ui = AppCore.getInstance().getUiSettings();
        binding.headerBar.setBackgroundColor(ui.getHeader_color());
        binding.headerBorderBottom.setBackgroundColor(ui.getHeader_borderBottom_color());
        binding.homeHeaderTitle.setText(mAppSettings.getAppName());
        // the navigation title, styled, when the settings show it; else the header icon
        boolean showTitle = "true".equals(ui.getIsDisplayNavigationTitle());
        binding.homeHeaderTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        binding.headerIcon.setVisibility(showTitle ? View.GONE : View.VISIBLE);
        if (showTitle) {
            // A zero colour or size from the settings means unset, so the layout's own value
            // stays.
            if (ui.getNavigationTitleFontColor() != 0) binding.homeHeaderTitle.setTextColor(ui.getNavigationTitleFontColor());
            if (ui.getNavigationTitleFontSize() != 0) binding.homeHeaderTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, ui.getNavigationTitleFontSize());
            FontUtils.setCustomFont(ui.getNavigationTitleFontName(), binding.homeHeaderTitle, this);
        } else if (ui.getHeader_icon() != null) {
            // The icon loads only when the title is hidden and a URL exists; otherwise the view
            // keeps its layout image.
            Picasso.get().load(Uri.parse(ui.getHeader_icon())).into(binding.headerIcon);
        }
        binding.btnMenu.setVisibility(useDrawMenu ? View.VISIBLE : View.GONE);
        binding.btnMenu.setColorFilter(ui.getMenuIcon_color());
        // Screen-specific header buttons start hidden. Screens turn them on through
        // setPdfReadyToShare and setSearchVisibility, and showMenuScreen turns on the gear.
        binding.btnSetting.setVisibility(View.GONE);
        binding.btnShareFile.setVisibility(View.GONE);
        binding.imgSearch.setVisibility(View.GONE);
        setStatusWebViewButton(false, false, false);
        // Rebuilt on every call, so loadUI after a login also refreshes which menus show.
        rebuildMenus();
    }

    /** The start page; Back there leaves the app. */
    private void openStartPage() {
        // The menu opened inside showStartPage goes through loadFragment, which clears
        // atStartPage. The flag must therefore be set afterwards.
        showStartPage();
        atStartPage = true;
    }

    /** The login and approval gates, else the last opened menu or the app's home page menu. */
    private void showStartPage() {
        AppCore core = AppCore.getInstance();
        // Only when the settings ask for a first-view tutorial that was not shown yet. The first
        // tutorial-type menu is marked shown and opened, and the checks below still run.
        if (Boolean.TRUE.equals(mAppSettings.getTutorial_first_view()) && !core.getTutorialShown()) {
            // the first launch shows the app's tutorial once
            for (Menu menu : mAppSettings.getMenuArrayList()) {
                if (menu.menuTypeId != ServerConstants.MENU_TYPE_TUTORIAL) continue;
                core.setTutorialShown(true);
                loadFragment(menu, false);
                break;
            }
        }
        // Required login without a token: onboarding replaces the container without touching the
        // back stack, and nothing else opens.
        if ("required".equals(core.getUiSettings().getLoginOption()) && core.getToken() == null) {
            replaceFragment(OnBoardingFragment.Companion.newInstance(false, false), "App_OnBoarding_Frm");
            return;
        }
        // isApprovalShownOnce keeps the approval notice from coming back once it has been shown.
        if (core.isLogin() && core.getUiSettings().getIsApprovalRequired() == 1 && core.getIsApproved() != 1
                && !core.isApprovalShownOnce()) {
            // a signed-in member the app has not approved yet sees the approval notice first
            replaceFragment(ApprovalRequiredFragment.Companion.newInstance(true), "App_Approval_Frm");
            return;
        }
        // A section menu is looked up only while start-up sections are on and none was shown. An
        // unknown id gives null and falls through.
        Menu section = core.isShowSectionOnStartup() && !core.isSectionShownOnce() ? mAppSettings.findMenuWithID(core.getSectionMenuId()) : null;
        if (section != null) {
            // the section switcher the settings show on start-up, until a section was chosen once
            loadFragment(section, false);
            return;
        }
        // With no visible menus nothing opens and the container keeps what it had; the index
        // lookups below need at least one menu.
        if (visibleMenus.isEmpty()) return;
        // removeStoredStackItem runs before opening. A stored menu that is no longer visible is
        // passed over, and the home page opens instead.
        if (!core.appStoredStateList.isEmpty()) {
            Menu last = mAppSettings.findMenuWithID(core.appStoredStateList.get(0));
            core.removeStoredStackItem();
            if (last != null && visibleMenus.contains(last)) {
                // The index in visibleMenus is also the tab slot when below TAB_COUNT - 1, or when
                // every menu fits in the tabs. Example: with five menus, index 4 is a plain fifth
                // tab; with six, it belongs to the More list.
                int tab = visibleMenus.indexOf(last);
                if (useDrawMenu) processSideMenuAction(last, false);
                else if (tab < TAB_COUNT - 1 || visibleMenus.size() <= TAB_COUNT) processTabMenuAction(last, tab, false);
                else {
                    // a menu of the More list: the More tab is selected and the menu opens
                    for (int i = 0; i < TAB_COUNT; i++) tabItems()[i].setTabSelected(i == TAB_COUNT - 1);
                    loadFragment(last, false);
                }
                return;
            }
        }
        // homePageIndex is a string setting. A missing or non-numeric value keeps 0, and an index
        // outside visibleMenus also falls back to 0. Example: "3" with two visible menus opens the
        // first menu.
        int index = 0;
        try {
            index = Integer.parseInt(mAppSettings.getHomePageIndex());
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        if (index < 0 || index >= visibleMenus.size()) index = 0;
        // The home menu opens the way a user pick would, selecting its drawer row or tab.
        Menu home = visibleMenus.get(index);
        if (useDrawMenu) processSideMenuAction(home, false);
        else if (index < TAB_COUNT - 1 || visibleMenus.size() <= TAB_COUNT) processTabMenuAction(home, Math.min(index, TAB_COUNT - 1), false);
        else {
            // a home page menu of the More list: the More tab is selected and the menu opens
            for (int i = 0; i < TAB_COUNT; i++) tabItems()[i].setTabSelected(i == TAB_COUNT - 1);
            // Hidden before loadFragment, which would otherwise take the open list as the source
            // of the pick and skip recording the step.
            binding.menuListLayer.setVisibility(View.GONE);
            loadFragment(home, false);
        }
    }

    /** The visible menus: side rows in the drawer, or up to five tabs (the fifth lists the rest). */
    public void rebuildMenus() {
        // Refilled from the full settings list, so a change of login or approval state shows or
        // hides menus.
        visibleMenus.clear();
        for (Menu menu : mAppSettings.getMenuArrayList()) {
            if (addMenu(menu)) visibleMenus.add(menu);
        }
        UiSettings ui = AppCore.getInstance().getUiSettings();
        // Old rows are removed before new ones are added, keeping the container and sideMenuItems
        // in step.
        binding.menuFormContainer.removeAllViews();
        sideMenuItems.clear();
        if (useDrawMenu) {
            binding.tabLayer.setVisibility(View.GONE);
            binding.viewTabLayoutTopLine.setVisibility(View.GONE);
            binding.menuFormContainer.setBackgroundColor(ui.getSideMenu_main_backgroundColor());
            for (int i = 0; i < visibleMenus.size(); i++) {
                Menu menu = visibleMenus.get(i);
                SideMenuItemView row = new SideMenuItemView(this);
                // The last flag is true only for the final top-level row; child rows get the flag
                // for the final child of their parent.
                row.setMenu(menu, false, ui.getSideMenu_main_paddingLeft(), ui.getSideMenu_main_paddingTop(),
                        ui.getSideMenu_main_paddingRight(), ui.getSideMenu_main_paddingBottom(), i == visibleMenus.size() - 1);
                binding.menuFormContainer.addView(row);
                sideMenuItems.add(row);
                // Only list menus with sub menus get child rows, inserted directly under their
                // parent row.
                if (menu.menuTypeId != ServerConstants.MENU_TYPE_LIST_MENU || menu.subMenuList == null) continue;
                for (int j = 0; j < menu.subMenuList.size(); j++) {
                    Menu sub = menu.subMenuList.get(j);
                    if (!addMenu(sub)) continue;
                    SideMenuItemView subRow = new SideMenuItemView(this);
                    subRow.setMenu(sub, true, ui.getSideMenu_sub_paddingLeft(), ui.getSideMenu_sub_paddingTop(),
                            ui.getSideMenu_sub_paddingRight(), ui.getSideMenu_sub_paddingBottom(), j == menu.subMenuList.size() - 1);
                    // Child rows start hidden and carry the parent's id, so sideMenuSubAction can
                    // show exactly them when the parent expands.
                    subRow.setVisibility(View.GONE);
                    subRow.setTag(menu.id);
                    binding.menuFormContainer.addView(subRow);
                    sideMenuItems.add(subRow);
                }
            }
        } else {
            binding.tabLayer.setVisibility(View.VISIBLE);
            binding.tabLayer.setBackgroundColor(ui.getTabMenu_backgroundColor());
            binding.viewTabLayoutTopLine.setBackgroundColor(ui.getTabMenu_top_line_color());
            TabMenuItemView[] tabs = tabItems();
            // More than five visible menus turn the fifth slot into the More tab.
            boolean hasMore = visibleMenus.size() > TAB_COUNT;
            for (int i = 0; i < TAB_COUNT; i++) {
                // Slots past the number of menus are hidden. Example: with three menus, slots 3
                // and 4 are gone.
                tabs[i].setVisibility(i < visibleMenus.size() ? View.VISIBLE : View.GONE);
                if (i < visibleMenus.size()) tabs[i].updatePage(visibleMenus.get(i), hasMore && i == TAB_COUNT - 1, i);
            }
            if (hasMore) {
                // The list starts at index TAB_COUNT - 1, so it includes the menu whose slot the
                // More tab took.
                binding.menuRecycler.setAdapter(new MenuListAdapter(visibleMenus.subList(TAB_COUNT - 1, visibleMenus.size()), this));
            }
        }
    }

    /**
     * A new array on each call, in slot order, so index i matches the tab position used everywhere
     * else.
     */
    private TabMenuItemView[] tabItems() {
        return new TabMenuItemView[]{binding.tabItem01, binding.tabItem02, binding.tabItem03,
                binding.tabItem04, binding.tabItem05};
    }

    /**
     * Whether a menu shows for the current member: signed in and approved, signed in and not
     * approved (only when the app requires approval), or signed out.
     */
    public boolean addMenu(Menu menu) {
        // Guests see menus flagged showIfNotLogin, and an app without required approval treats
        // every member as approved. Example: approval required with isApproved 0 selects
        // showIfLoginAndNotApproved.
        AppCore core = AppCore.getInstance();
        if (!core.isLogin()) return menu.showIfNotLogin == 1;
        boolean approved = core.getUiSettings().getIsApprovalRequired() != 1 || core.getIsApproved() == 1;
        return approved ? menu.showIfLoginAndApprove == 1 : menu.showIfLoginAndNotApproved == 1;
    }

    /** The label of the login plugin's menu, login or logout by the member's token; null for others. */
    public String getLoginLogoutText(Menu menu) {
        // Recognised as a custom plugin whose class name contains LoginFragment; the label follows
        // whether a token is stored.
        if (menu == null || menu.menuTypeId != ServerConstants.MENU_TYPE_CUSTOM_PLUGIN || menu.androidFrameworkName == null
                || !menu.androidFrameworkName.contains("LoginFragment")) return null;
        return getString(AppCore.getInstance().getToken() == null ? R.string.login : R.string.logout);
    }

    /** Shows or hides the child rows of a side-menu list item. */
    public void sideMenuSubAction(Menu menu, boolean isExpanded) {
        // Matches by tag, so only the child rows of this menu change; top-level rows are not
        // tagged here.
        for (SideMenuItemView row : sideMenuItems) {
            if (row.getTag() != null && row.getTag().equals(menu.id)) {
                row.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** A drawer row: its menu opens as a top-level screen. */
    public void processSideMenuAction(Menu menu, boolean addToStack) {
        binding.drawer.closeDrawers();
        // Highlights every row whose menu id matches, child rows included.
        for (SideMenuItemView row : sideMenuItems) row.setSelected(row.getMenuId() == menu.id);
        loadFragment(menu, false);
    }

    /** A tab: the More tab shows the list of the remaining menus, any other opens its menu as a top-level screen. */
    public void processTabMenuAction(Menu menu, int index, boolean addToStack) {
        TabMenuItemView[] tabs = tabItems();
        // The tapped slot is marked before the More check, so the More tab stays highlighted while
        // its list shows.
        for (int i = 0; i < TAB_COUNT; i++) tabs[i].setTabSelected(i == index);
        // The fifth slot opens the list instead of a screen only when a More list exists; with
        // exactly five menus it opens its own menu.
        if (index == TAB_COUNT - 1 && visibleMenus.size() > TAB_COUNT) {
            binding.menuListLayer.setVisibility(View.VISIBLE);
            return;
        }
        binding.menuListLayer.setVisibility(View.GONE);
        loadFragment(menu, false);
    }

    /** Opens the screen of a menu by its type (ServerConstants.MENU_TYPE_*). */
    public void loadFragment(Menu menu, boolean addToStack) {
        // A null menu, such as an id findMenuWithID did not find, opens nothing.
        if (menu == null) return;
        currentMenuId = menu.id;
        // a pick from the tab bar's More list is a top-level screen; the list adds its step itself
        boolean fromMoreList = binding.menuListLayer.getVisibility() == View.VISIBLE;
        binding.menuListLayer.setVisibility(View.GONE);
        // The previous screen's share button goes; a PDF screen can turn it on again.
        setPdfReadyToShare(false, false);
        // a later login goes where the menu picked then asks
        isFromChat = false;
        rewardLogin = false;
        // A More-list pick is treated as top-level even when a stacked open was asked for.
        if (!addToStack || fromMoreList) {
            // a top-level screen starts a new back stack and state stack
            addToStack = false;
            atStartPage = false;
            // Pops every entry at once. onBackStackChanged then drops the saved titles and steps
            // before the state stack is cleared.
            clearBackStack();
            AppCore.getInstance().clearLocalStack();
            // Only picks outside the More list record their menu id as the first step here.
            if (!fromMoreList) AppCore.getInstance().addLocalStackItem(menu.id);
        }
        Fragment fragment;
        switch (menu.menuTypeId) {
            case ServerConstants.MENU_TYPE_ANIMATED_PANEL: fragment = AnimPanelsFragment.Companion.newInstance(menu); break;
            // Single videos and tutorials start their own activities and return before
            // showMenuScreen. The container stays as it was, though the stacks were already reset
            // above.
            case ServerConstants.MENU_TYPE_SINGLE_VIDEO:
                Intent video = new Intent(this, YouTubeActivity.class);
                video.putExtra("video_url", StringUtils.getVideoIDFromYouTubeLink(menu.value));
                video.putExtra("video_title", menu.title);
                startActivity(video);
                return;
            case ServerConstants.MENU_TYPE_VIDEO_LIST: fragment = com.jalrotec.tac.youtube.YouTubeListFragment.Companion.newInstance(menu); break;
            case ServerConstants.MENU_TYPE_LIST_MENU: fragment = MenuListFragment.Companion.newInstance(menu); break;
            case ServerConstants.MENU_TYPE_RSS_FEED: fragment = RssFeedFragment.Companion.newInstance(menu); break;
            case ServerConstants.MENU_TYPE_NOTIFICATION: fragment = NotificationListFragment.Companion.newInstance(menu); break;
            case ServerConstants.MENU_TYPE_GOOGLE_PICASSA: fragment = PicasaFragment.Companion.newInstance(menu); break;
            case ServerConstants.MENU_TYPE_PDF: fragment = PdfViewFragment.Companion.newInstance(menu); break;
            case ServerConstants.MENU_TYPE_WEBSITE:
                // A website menu titled exactly "Rewards Program" goes to the rewards flow instead
                // of a web view.
                if ("Rewards Program".equals(menu.title)) {
                    openRewards(menu);
                    return;
                }
                // Kept so screens can reach the current web screen through getWebViewFragment.
                webViewFragment = WebViewFragment.Companion.newInstance(menu);
                fragment = webViewFragment;
                break;
            case ServerConstants.MENU_TYPE_TUTORIAL:
                Intent tutorial = new Intent(this, TutorialActivity.class);
                tutorial.putExtra("menu_id", menu.id);
                startActivity(tutorial);
                return;
            case ServerConstants.MENU_TYPE_CONTACT_FORM: fragment = ContactFragment.Companion.newInstance(menu); break;
            case ServerConstants.MENU_TYPE_CONTENT_FORM: fragment = ContentViewFragment.Companion.newInstance(menu); break;
            case ServerConstants.MENU_TYPE_REWARD_PROGRAM:
                openRewards(menu);
                return;
            case ServerConstants.MENU_TYPE_SUB_TAB_MENU: fragment = TabMenuFragment.Companion.newInstance(menu); break;
            case ServerConstants.MENU_TYPE_IMAGE_MENU: fragment = ImageMenuFragment.Companion.newInstance(menu); break;
            case ServerConstants.MENU_TYPE_BUTTON_MENU: fragment = ButtonMenuFragment.Companion.newInstance(menu); break;
            case ServerConstants.MENU_TYPE_CONTENT_EDITOR: fragment = ContentEditorFragment.Companion.newInstance(menu.contentUrl, menu.title, false); break;
            case ServerConstants.MENU_TYPE_PLUGIN:
            case ServerConstants.MENU_TYPE_CUSTOM_PLUGIN:
                // A signed-in member who picks the login plugin menu is logged out and sent to the
                // start page, and no screen opens.
                if (getLoginLogoutText(menu) != null && AppCore.getInstance().getToken() != null) {
                    // the login menu reads "Logout" for a signed-in member
                    logout();
                    openStartPage();
                    return;
                }
                fragment = pluginFragment(menu);
                break;
            // Unknown menu types open nothing, though the back and state stacks were already reset
            // above.
            default:
                return;
        }
        showMenuScreen(fragment, menu.title, addToStack);
    }

    /** A plugin menu's fragment, made from its class name; a login plugin shows onboarding first when login is optional. */
    private Fragment pluginFragment(Menu menu) {
        Fragment fragment;
        try {
            // Reflection needs a public no-argument constructor. Any failure, including a class
            // that is not a Fragment, yields DefaultPluginFragment.
            fragment = initializeFragment(menu.androidFrameworkName);
        } catch (Exception e) {
            e.printStackTrace();
            return new DefaultPluginFragment();
        }
        // TAC plugins receive the menu's plugin data and id before they are shown.
        if (fragment instanceof TACPluginFragment) {
            ((TACPluginFragment) fragment).setTacParams(menu.pluginData);
            ((TACPluginFragment) fragment).setMenuId(menu.id);
        }
        if (fragment instanceof AllChatFragment && AppCore.getInstance().getToken() == null) {
            // a guest signs in first; a successful login goes on to this chat
            isFromChat = true;
            chatMenuId = menu.id;
            return OnBoardingFragment.Companion.newInstance(false, false);
        }
        // A pending chat push selects its group once and is then cleared, so later opens show the
        // plain chat list.
        if (fragment instanceof AllChatFragment && chatPush != null) {
            ((AllChatFragment) fragment).setGroupUserId(chatPush.optString("chat_group_id"));
            ((AllChatFragment) fragment).setGroupType(chatPush.optString("group_type"));
            chatPush = null;
        }
        // With optional login, a guest sees onboarding instead of the bare login screen.
        if (fragment instanceof LoginFragment && "optional".equals(AppCore.getInstance().getUiSettings().getLoginOption())
                && AppCore.getInstance().getToken() == null) {
            fragment = OnBoardingFragment.Companion.newInstance(false, false);
        }
        return fragment;
    }

    /**
     * Throws when the class is missing, has no no-argument constructor, or is not a Fragment;
     * pluginFragment catches all of these.
     */
    public Fragment initializeFragment(String androidFrameworkName) throws Exception {
        return (Fragment) Class.forName(androidFrameworkName).getDeclaredConstructor().newInstance();
    }

    /** The rewards program: its settings from the server, then onboarding for guests or the rewards home. */
    private void openRewards(Menu menu) {
        setRewardTitle(menu.title);
        showProgress(true);
        // The endpoint pattern takes the path segment and the app id, in that order, through
        // String.format.
        String url = String.format(APIEndpoints.INSTANCE.getREWARD_BASE_URL(), "settings", mAppSettings.getAppID());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            showProgress(false);
            try {
                // A response without a settings string leaves the progress hidden and opens
                // nothing.
                mAppSettings.setRewardSettingJson(response.getString("settings"));
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // a guest signs in first; a successful login goes on to the rewards home
            rewardLogin = AppCore.getInstance().getToken() == null;
            Fragment fragment = rewardLogin ? OnBoardingFragment.Companion.newInstance(true, false) : new RwHomeFragment(false);
            showMenuScreen(fragment, menu.title, false);
        }, error -> showProgress(false));
        // Volley delivers both handlers on the main thread, where they touch views and fragments.
        RequestQueueSingleton.getInstance(this).getRequestQueue().add(request);
    }

    /**
     * A menu's screen takes the container: opened from another screen, it goes onto the back stack
     * with the header back arrow; a top-level screen resets the arrow.
     */
    private void showMenuScreen(Fragment fragment, String title, boolean addToStack) {
        // Replace, not add: the previous screen leaves the container and, with addToStack, comes
        // back on pop.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.homeContainer, fragment);
        if (addToStack) {
            // Recorded before the commit, while the header still shows the previous screen's
            // title.
            pushStackEntry();
            transaction.addToBackStack(null);
        }
        setHideBackArrow(!addToStack);
        // Resets the arrow to plain header back; a web screen may turn history navigation on
        // afterwards.
        setUseBackArrowNav(false);
        listenForLogin(fragment);
        binding.homeHeaderTitle.setText(title);
        // the header gear (reward settings) shows on the rewards home
        binding.btnSetting.setVisibility(fragment instanceof RwHomeFragment ? View.VISIBLE : View.GONE);
        // Allows commits from network callbacks after onSaveInstanceState, at the cost of losing
        // the change if the state is later restored.
        transaction.commitAllowingStateLoss();
    }

    /** Remembers the header title and the state stack's size under a new back-stack entry. */
    private void pushStackEntry() {
        stackTitles.add(binding.homeHeaderTitle.getText());
        stackSteps.add(AppCore.getInstance().appLocalStateList.size());
    }

    /** Back from a stacked screen: its title and state-stack steps go (and the arrow, at the top); the chat list shows its new messages. */
    private void onBackStackChanged() {
        // Every entry above the current count was popped. Example: entries pushed at sizes 1, 2, 3
        // with two popped leave count 1; the title saved at the second push is restored and the
        // list is trimmed to 2.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        AppCore core = AppCore.getInstance();
        while (stackTitles.size() > count) {
            binding.homeHeaderTitle.setText(stackTitles.remove(stackTitles.size() - 1));
            int steps = stackSteps.remove(stackSteps.size() - 1);
            while (core.isAppStateMaintain && core.appLocalStateList.size() > steps) core.removeLocalStackItem();
            setPdfReadyToShare(false, false);
        }
        if (count == 0) setHideBackArrow(true);
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.homeContainer);
        if (top instanceof AllChatFragment && refreshMessageListener != null) refreshMessageListener.refreshMessages();
    }

    /** Adds a screen over the current one; callers on other threads (socket replies) are moved to the UI thread. */
    public void addFragment(Fragment fragment, String tag) {
        // Attached before posting, so the listener is in place whenever the transaction runs.
        listenForLogin(fragment);
        runOnUiThread(() -> {
            // Recording inside the posted block keeps the title capture on the UI thread, just
            // before the commit.
            pushStackEntry();
            getSupportFragmentManager().beginTransaction().add(R.id.homeContainer, fragment, tag)
                    .addToBackStack(tag).commitAllowingStateLoss();
        });
    }

    /** The login, register and reset screens report a successful login here. */
    private void listenForLogin(Fragment fragment) {
        if (fragment instanceof LoginFragment) ((LoginFragment) fragment).setLoginSuccessListener(this);
        if (fragment instanceof RegisterFragment) ((RegisterFragment) fragment).setLoginSuccessListener(this);
        if (fragment instanceof ResetPasswordFragment) ((ResetPasswordFragment) fragment).setLoginSuccessListener(this);
    }

    public void addFragment(Fragment fragment, String tag, String title) {
        addFragment(fragment, tag);
        // Posted after addFragment's own block, so the new title is set only after pushStackEntry
        // saved the old one.
        runOnUiThread(() -> binding.homeHeaderTitle.setText(title));
    }

    public void replaceFragment(Fragment fragment, String tag) {
        listenForLogin(fragment);
        // No addToBackStack: Back does not return to the swapped-out screen, and no title or step
        // is recorded.
        getSupportFragmentManager().beginTransaction().replace(R.id.homeContainer, fragment, tag)
                .commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment fragment, String tag, String title) {
        binding.homeHeaderTitle.setText(title);
        replaceFragment(fragment, tag);
    }

    public void popFragment(boolean immediate) {
        // popBackStackImmediate finishes the pop before returning; popBackStack only schedules it.
        if (immediate) getSupportFragmentManager().popBackStackImmediate();
        else getSupportFragmentManager().popBackStack();
    }

    public void clearBackStack() {
        // Pops all entries inclusive; with an empty stack nothing happens.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onBackPressed() {
        // A registered listener takes over Back entirely, including closing the drawer.
        if (backPressedListener != null) {
            backPressedListener.onBackPressed();
        } else {
            goBack();
        }
    }

    /** Back: the drawer closes, else one step back, else the start page; Back on the start page leaves the app. */
    private void goBack() {
        if (binding.drawer.isDrawerOpen(GravityCompat.START)) {
            binding.drawer.closeDrawers();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else if (!atStartPage) {
            openStartPage();
        } else {
            // The only place the activity's default Back runs, finishing it.
            super.onBackPressed();
        }
    }

    /** The header's back arrow, which screens with a back listener press in turn: one step back, else the start page. */
    private void headerBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) getSupportFragmentManager().popBackStack();
        else openStartPage();
    }

    /** The header's share button: the downloaded PDF of the menu on screen goes to a share. */
    private void sharePdf() {
        Menu menu = mAppSettings.findMenuWithID(currentMenuId);
        // The file is the menu title plus .pdf in the app's files directory, with path separators
        // turned into underscores; for example, title A/B gives A_B.pdf. The provider authority is
        // the package name plus .provider.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(getFilesDir(), (menu.title + ".pdf").replace(File.separatorChar, '_')));
        // The read flag lets the chosen app open the content URI.
        Intent share = new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, menu.title));
    }

    /**
     * Sends the member to login when needed: the reward flag and the chat flag tell where a
     * successful login goes next.
     */
    public void checkLoginRequired(boolean isLoginRequired, boolean showLogin, boolean isRewardLogin, boolean fromChat) {
        rewardLogin = isRewardLogin;
        isFromChat = fromChat;
        // isLoginRequired forces this branch even with a token. With showLogin false nothing shows
        // and only the flags are set.
        if (isLoginRequired || AppCore.getInstance().getToken() == null) {
            // no token, or the server refused the stored one
            if (showLogin) replaceFragment(OnBoardingFragment.Companion.newInstance(isRewardLogin, false), "App_OnBoarding_Frm");
        } else {
            // A usable token goes straight to the success path, which routes by the flags just
            // set.
            onLoginSuccess();
        }
    }

    @Override
    public void onLoginSuccess() {
        // Marked logged in only when a token is actually stored.
        if (AppCore.getInstance().getToken() != null) AppCore.getInstance().setLogin(true);
        // The stack is cleared and the UI rebuilt before routing, so the menus match the signed-in
        // member.
        clearBackStack();
        loadUI();
        if (loginLogoutSuccessListener != null) loginLogoutSuccessListener.onLoginLogoutSuccess();
        // A chatMenuId of 0 means no chat is waiting, so routing falls through to rewards or the
        // start page.
        if (isFromChat && chatMenuId != 0) {
            gotoChat(chatMenuId);
        } else if (rewardLogin) {
            showMenuScreen(new RwHomeFragment(false), rewardTitle, false);
        } else {
            openStartPage();
        }
    }

    /**
     * Signs the member out: token, user, approval, the chat socket made with the token and the
     * member's synced chats are forgotten and the menus rebuilt.
     */
    public void logout() {
        AppCore core = AppCore.getInstance();
        core.setToken(null);
        core.setUserId(null);
        core.setIsApproved(0);
        core.setLogin(false);
        core.setCancelButtonClicked(false);
        core.setApprovalShownOnce(false);
        CoreApplication app = CoreApplication.getInstance();
        // Disconnected before the reference is dropped.
        if (app.getSocket() != null) app.getSocket().disconnect();
        app.setSocket(null);
        app.getDatabaseRepository().deleteAllMessages();
        app.getDatabaseRepository().deleteAllChatGroups();
        app.getDatabaseRepository().deleteAllGroupUsers();
        app.getDatabaseRepository().deleteAllContacts();
        // These stored keys go along with the local chat data.
        for (String key : new String[]{"chat_contact_sync_date", "chat_message_sync_date", "chat_group_sync_date", "chat_group_users_sync_date"}) {
            PreferenceManager.INSTANCE.delete(key);
        }
        // Only the menus are rebuilt here; the caller chooses the next screen, as loadFragment
        // does with openStartPage.
        rebuildMenus();
        if (loginLogoutSuccessListener != null) loginLogoutSuccessListener.onLoginLogoutSuccess();
    }

    public void gotoChat(int menuId) {
        // An id that is not among the settings' menus opens nothing.
        Menu menu = mAppSettings.findMenuWithID(menuId);
        if (menu != null) loadFragment(menu, false);
    }

    /**
     * rebuildMenus shows the tab bar again and loadUI restores the drawer button.
     */
    public void hideMenus() {
        binding.tabLayer.setVisibility(View.GONE);
        binding.btnMenu.setVisibility(View.GONE);
    }

    /** Sends the member's store fields as OneSignal tags. */
    public void setOneSignalTagsForTM(ProfileResponse profile) {
        // Without store details no tags are sent; otherwise nine store fields go out, one tag
        // each.
        TMStoreData store = profile.getData().getTmProfileData().getStoreDetails();
        if (store == null) return;
        OneSignal.sendTag(OneSignalTags.TM_BILL_TO_NAME, store.getBillToName());
        OneSignal.sendTag(OneSignalTags.TM_BILL_TO_NUMBER, store.getBillToNumber());
        OneSignal.sendTag(OneSignalTags.TM_CHANNEL, store.getChannel());
        OneSignal.sendTag(OneSignalTags.TM_SHIP_TO_COUNTRY, store.getShipToCountry());
        OneSignal.sendTag(OneSignalTags.TM_SHIP_TO_NAME, store.getShipToName());
        OneSignal.sendTag(OneSignalTags.TM_SHIP_TO_NUMBER, store.getShipToNumber());
        OneSignal.sendTag(OneSignalTags.TM_SHIP_TO_ORG_NAME, store.getShipToOrgName());
        OneSignal.sendTag(OneSignalTags.TM_SALES_REP_NAME, store.getTmSalesRepName());
        OneSignal.sendTag(OneSignalTags.TM_TERRITORY_REGION, store.getTmTerritoryRegion());
    }

    /** A tapped push: a chat push opens the chat; a selected_menu_id opens that menu once the app's menus are fetched. */
    @Override
    public void notificationOpened(String data) {
        try {
            // Invalid JSON is only logged and ignored.
            JSONObject json = new JSONObject(data);
            if (NotificationHelper.notificationTypeChat.equals(json.optString(NotificationHelper.osNotificationType))) {
                // a chat push opens the chat plugin, which then shows the new messages
                CoreApplication.getInstance().setChatNotificationReceived(true);
                chatPush = json;
                // The first menu whose class name contains AllChatFragment opens, and
                // pluginFragment applies chatPush. Without such a menu the push data stays
                // pending.
                for (Menu menu : mAppSettings.getMenuArrayList()) {
                    if (menu.androidFrameworkName != null && menu.androidFrameworkName.contains("AllChatFragment")) {
                        loadFragment(menu, false);
                        return;
                    }
                }
            } else if (json.has("selected_menu_id")) {
                // The menus are fetched again from the all-menus URL; the callback gets the
                // selected id and this activity.
                DataSource.getInstance().getData(new NotificationDataCallback(json.getInt("selected_menu_id"), this),
                        AppCore.getInstance().getAllMenusUrl());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showProgress(boolean show) {
        // Posted so callers on any thread can toggle the indicator.
        runOnUiThread(() -> binding.progressView.setVisibility(show ? View.VISIBLE : View.GONE));
    }

    public void setStatusWebViewButton(boolean show, boolean canGoBack, boolean canGoForward) {
        binding.btnPrev.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.btnNext.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.btnPrev.setEnabled(canGoBack);
        binding.btnNext.setEnabled(canGoForward);
        // Disabled arrows are dimmed to 40% opacity and enabled ones are fully opaque.
        binding.btnPrev.setAlpha(canGoBack ? 1f : 0.4f);
        binding.btnNext.setAlpha(canGoForward ? 1f : 0.4f);
    }

    /**
     * Changes visibility only; the enabled state and opacity stay as setStatusWebViewButton left
     * them.
     */
    public void setShowNavArrow(boolean show) {
        binding.btnPrev.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.btnNext.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setHideBackArrow(boolean hide) {
        binding.btnBack.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void setUseBackArrowNav(boolean useBackArrow) {
        // Replaces the onCreate listener. With useBackArrow true the arrow steps back through the
        // WebView history first, then falls back to headerBack; showMenuScreen resets it to false.
        binding.btnBack.setOnClickListener(v -> {
            if (useBackArrow && webView != null && webView.canGoBack()) webView.goBack();
            else headerBack();
        });
    }

    public void setSearchVisibility(boolean visible) {
        binding.imgSearch.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Marks the search icon while the filter header is open. */
    public void searchToggleManage(boolean isOpen) {
        binding.imgSearch.setSelected(isOpen);
        // Dimmed to 60% while the filter is open.
        binding.imgSearch.setAlpha(isOpen ? 0.6f : 1f);
    }

    public void setPdfReadyToShare(boolean visible, boolean share) {
        // Shown only when both flags are true.
        binding.btnShareFile.setVisibility(visible && share ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setViewPagerStatus(@Nullable Boolean swipeStatus) {
        // A null status counts as false, and nothing happens until a pager has registered.
        if (viewPagerPagingEnabled != null) viewPagerPagingEnabled.setPagingEnabled(Boolean.TRUE.equals(swipeStatus));
    }

    public void setViewPagerPagingEnabled(ViewPagerPagingEnabled listener) {
        viewPagerPagingEnabled = listener;
    }

    public void setBackPressedListener(BackPressedListener listener) {
        // While set, onBackPressed calls it instead of the default back steps.
        backPressedListener = listener;
    }

    public void setOrientationChangeListener(OrientationChangeHelper listener) {
        orientationChangeListener = listener;
    }

    public void setActivityResultListener(ActivityResultInterface listener) {
        activityResultListener = listener;
    }

    public void setOnActivityResultListener(OnActivityResultListener listener) {
        onActivityResultListener = listener;
    }

    public void setOnPermissionResultListener(OnPermissionResultListener listener) {
        onPermissionResultListener = listener;
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        onSearchClickListener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both registered listeners get every result; no request code is filtered here.
        if (activityResultListener != null) activityResultListener.onActivityResultListener(requestCode, resultCode, data);
        if (onActivityResultListener != null) onActivityResultListener.onActivityResultListener(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (onPermissionResultListener != null) onPermissionResultListener.onPermissionResultListener(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the registered helper is told of the change.
        if (orientationChangeListener != null) orientationChangeListener.onOrientationChanged();
    }

    public boolean isFromNotification() { return isFromNotification; }
    public void setFromNotification(boolean fromNotification) { isFromNotification = fromNotification; }
    public SimpleExoPlayer getPlayer() { return player; }
    public void setPlayer(SimpleExoPlayer player) { this.player = player; }
    public WebViewFragment getWebViewFragment() { return webViewFragment; }
    public void setWebViewFragment(WebViewFragment fragment) { webViewFragment = fragment; }
    public WebView getWebView() { return webView; }
    public void setWebView(WebView webView) { this.webView = webView; }
    public LoginLogoutSuccessListener getLoginLogoutSuccessListener() { return loginLogoutSuccessListener; }
    public void setLoginLogoutSuccessListener(LoginLogoutSuccessListener listener) { loginLogoutSuccessListener = listener; }
    public RefreshMessageListener getRefreshMessageListener() { return refreshMessageListener; }
    public void setRefreshMessageListener(RefreshMessageListener listener) { refreshMessageListener = listener; }
    public TMProfileViewModel getTmProfileViewModel() { return tmProfileViewModel; }
    public void setTmProfileViewModel(TMProfileViewModel viewModel) { tmProfileViewModel = viewModel; }
    public boolean isFromChat() { return isFromChat; }
    public void setFromChat(boolean fromChat) { isFromChat = fromChat; }
    public boolean isTabMenuRewardDisplayed() { return isTabMenuRewardDisplayed; }
    public void setTabMenuRewardDisplayed(boolean displayed) { isTabMenuRewardDisplayed = displayed; }
    /**
     * Read by onLoginSuccess; loadFragment clears it on the next menu pick.
     */
    public void setRewardLogin(boolean rewardLogin) { this.rewardLogin = rewardLogin; }
    public void setContinueReward(boolean continueReward) { this.continueReward = continueReward; }
    public void setRewardTitle(String title) { rewardTitle = title; }
    /**
     * Paired with setFromChat: onLoginSuccess opens this menu only when both are set and the id is
     * not 0.
     */
    public void setChatMenuId(int menuId) { chatMenuId = menuId; }
    public void setFromTabMenuHeaderImage(boolean fromHeaderImage) { fromTabMenuHeaderImage = fromHeaderImage; }
}
