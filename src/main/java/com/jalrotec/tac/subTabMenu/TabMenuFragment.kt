/*
 * Shows a menu's sub-menus as swipeable tabs, each hosting a fragment chosen by menu type, under a
 * header that is either a timed image slideshow or a muted looping video. On creation the visible
 * sub-menus are collected, turned into TabMenuModel entries with their fragments, bound to the
 * ViewPager through TabAdapter and titled through TabLayoutMediator, and only then styled by
 * setUICSS, which needs the tabs to exist. The slideshow runs on a main-looper Handler that
 * onResume starts and onPause and onDestroy stop, guarded by isHandlerRunning so it is never
 * posted twice. Reward tabs start as placeholders and are swapped for a real fragment when a
 * settings request answers. A static instance field exposes the most recently created fragment to
 * other code.
 */
package com.jalrotec.tac.subTabMenu

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.squareup.picasso.Picasso
import com.jalrotec.tac.APIEndpoints
import com.jalrotec.tac.R
import com.jalrotec.tac.animatedPanel.AnimPanelsFragment
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.app.DataSource
import com.jalrotec.tac.baseClasses.BaseFragment
import com.jalrotec.tac.buttonMenu.ButtonMenuFragment
import com.jalrotec.tac.common.entities.Menu
import com.jalrotec.tac.constants.ServerConstants
import com.jalrotec.tac.contact.ContactFragment
import com.jalrotec.tac.content.ContentViewFragment
import com.jalrotec.tac.contentEditor.ContentEditorFragment
import com.jalrotec.tac.databinding.FragmentTabMenuBinding
import com.jalrotec.tac.home.HomeFragment
import com.jalrotec.tac.imageMenu.ImageMenuFragment
import com.jalrotec.tac.login.LoginFragment
import com.jalrotec.tac.login.LoginLogoutSuccessListener
import com.jalrotec.tac.login.OnBoardingFragment
import com.jalrotec.tac.menu.MenuListFragment
import com.jalrotec.tac.notification.NotificationListFragment
import com.jalrotec.tac.pdf.PdfViewFragment
import com.jalrotec.tac.picasa.PicasaFragment
import com.jalrotec.tac.plugin.TACPluginFragment
import com.jalrotec.tac.reward.RequestQueueSingleton
import com.jalrotec.tac.reward.RwHomeFragment
import com.jalrotec.tac.rss.RssFeedFragment
import com.jalrotec.tac.utils.ExoPlayerVideoUtils
import com.jalrotec.tac.utils.FontUtils
import com.jalrotec.tac.web.WebViewFragment
import com.jalrotec.tac.youtube.YouTubeListFragment
import org.json.JSONException

/**
 * Tab host fragment; also receives player state callbacks and login or logout events, and
 * registers itself with the activity for view-pager paging while resumed.
 */
class TabMenuFragment : HomeFragment, Player.Listener, LoginLogoutSuccessListener, ViewPagerPagingEnabled {

    /**
     * Assigned in onCreateView; the timer, the player callbacks and every UI method read it, so
     * none of them may run before the view exists.
     */
    internal lateinit var binding: FragmentTabMenuBinding
    // Handler that displays the header images one after another
    private val mDisplayImagesHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the latest Picasso target in a field, because Picasso keeps targets only weakly and an
     * unreferenced one could be collected before the image arrives.
     */
    private var topImageTarget: TabImageTarget? = null
    /**
     * Parent menu whose subMenuList becomes the tabs and whose subTabMenuCSS, tabSlideShow and
     * header lists drive all styling; saved and restored across recreation.
     */
    var currentMenu: Menu? = null
    private lateinit var tabAdapter: TabAdapter
    private var player: SimpleExoPlayer? = null
    /**
     * Tab models backing the adapter; a tab's position is its index here, so setUICSS,
     * setupSelectedTab and the reward callbacks all index into this list.
     */
    internal var listTabMenu: MutableList<TabMenuModel> = ArrayList<TabMenuModel>()
    /**
     * Sub-menus that passed parentActivity.addMenu; setTabAdapter builds listTabMenu from it and
     * onResume reports the first one's title as the screen name.
     */
    internal var tabMenuItemList: MutableList<Menu>? = ArrayList<Menu>()

    private var requestQueue: RequestQueue? = null
    /**
     * Restored from the saved state or from onAppStateCall; setUICSS matches it against menu ids,
     * while setTabMenuFontSizeAndName, callRewardHomeScreen and rewardLogout use it as a list
     * index.
     */
    internal var selectedTabId: Int = 0
    internal var isImageSwitcherInitialized: Boolean = false
    /**
     * Index of the next header image IMAGES_RUNNABLE will load; it wraps back to 0 after the last
     * image.
     */
    private var imageDisplayPosition: Int = 0
    /**
     * True while IMAGES_RUNNABLE is queued, so onResume does not post it a second time and
     * removeHandlerCallBack only acts when needed.
     */
    private var isHandlerRunning: Boolean = false
    /**
     * Player volume captured before the video is first muted, so unMuteVideo can restore it
     * instead of a fixed level.
     */
    private var currentVolume: Float? = null
    /**
     * pdf_share flag of the last PDF tab built by menuActionInPage; checkFragment uses it when no
     * tab owns the shown PDF fragment.
     */
    private var isPdfShare: Boolean = false

    /**
     * Whether the mute button is currently shown after a tap on the video area.
     */
    private var isVideoTap: Boolean = false
    /**
     * Index of the image last handed to Picasso; the header click listener reads the link of this
     * entry.
     */
    private var currentDisplayingImage: Int = 0

    /**
     * Five-second countdown started when the video is tapped; on finishing it hides the mute
     * button and resets isVideoTap so the next tap shows it again.
     */
    private val timer = object : CountDownTimer(5000, 1000) {
        override fun onFinish() {
            binding.imgMuteAudio.visibility = View.GONE
            isVideoTap = false
        }

        override fun onTick(millisUntilFinished: Long) {

        }

    }

    /**
     * Used by newInstance to hand over the parent menu before the fragment is attached.
     */
    constructor (tabMenu: Menu?) {
        this.currentMenu = tabMenu
    }

    /**
     * No-argument form the framework needs to recreate the fragment; currentMenu then comes back
     * from the saved state in onCreate.
     */
    constructor()


    /**
     * Order matters: the sub-menu list must be filled before the adapter builds tabs, and tabs
     * must be attached before setUICSS looks them up by position.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTabMenuBinding.inflate(inflater, container, false)
        loadTabMenuList()
        setTabAdapter()
        setUICSS(selectedTabId)
        // Toggles by checking the live volume, so a muted player (volume 0) is unmuted and any
        // other level is muted.
        binding.imgMuteAudio.setOnClickListener { if (player?.volume == 0.0f) unMuteVideo() else muteVideo() }

        rootView = binding.root
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Restores the parent menu stored by onSaveInstanceState, which the no-argument
            // constructor cannot supply.
            currentMenu = savedInstanceState.getParcelable("currentMenu")
            selectedTabId = savedInstanceState.getInt("selectedTabId")
        }
        // Published before onCreateView runs, so setTabAdapter's instance check passes and the
        // mediator is attached.
        instance = this
        requestQueue = RequestQueueSingleton.getInstance(parentActivity?.applicationContext)
                .requestQueue
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("currentMenu", currentMenu)
        outState.putInt("selectedTabId", selectedTabId)
    }

    /**
     * Rebuilds tabMenuItemList from the parent's sub-menus, keeping only those
     * parentActivity.addMenu accepts; with no activity, no menu or no sub-menus the list ends up
     * empty.
     */
    private fun loadTabMenuList() {
        tabMenuItemList?.clear()
        if (currentMenu != null) {
            if (currentMenu!!.subMenuList != null) {
                val menuList = currentMenu!!.subMenuList
                for (menu in menuList) {
                    if (parentActivity != null && parentActivity!!.addMenu(menu)) {
                        tabMenuItemList?.add(menu)
                    }
                }
            }
        }
    }

    /**
     * Restores the selected tab from the first stored app state, writes it into the last entry of
     * the local state stack, then drops that stored entry; with no stored states nothing changes.
     */
    override fun onAppStateCall() {
        if (AppCore.getInstance().appStoredStateList.size > 0) {
            selectedTabId = AppCore.getInstance().appStoredStateList[0]
            AppCore.getInstance().updateLocalStackItem(AppCore.getInstance().appLocalStateList.size - 1, selectedTabId)
            AppCore.getInstance().removeStoredStackItem()

        }
    }


    /**
     * Creates the adapter over listTabMenu, then appends one model per sub-menu, each with the
     * fragment menuActionInPage picks for it.
     */
    private fun setTabAdapter() {
        tabAdapter = TabAdapter(this, listTabMenu)
        binding.viewPager.adapter = tabAdapter
        binding.viewPager.isSaveEnabled = true
        for (menu in tabMenuItemList.orEmpty()) {
            // Single-video and tutorial sub-menus never get a tab of their own.
            if (menu.menuTypeId == ServerConstants.MENU_TYPE_SINGLE_VIDEO || menu.menuTypeId == ServerConstants.MENU_TYPE_TUTORIAL) {
                continue
            }
            val loginOrLogoutText = parentActivity?.getLoginLogoutText(menu)
            // A non-empty login or logout label from the activity replaces the menu title, so a
            // login entry shows the text for the current login state.
            if (loginOrLogoutText.isNullOrEmpty().not()) {
                menu.title = loginOrLogoutText
            }
            // Skips any sub-menu whose id already has a tab; two sub-menus with id 7 give one tab,
            // built from the first.
            if (listTabMenu.isNotEmpty()) {
                var isExists = false
                for (model in listTabMenu) {
                    if (model.menu.id == menu.id) {
                        isExists = true
                        break
                    }
                }
                if (!isExists)
                    // menuActionInPage runs before add, so while it runs listTabMenu.size equals
                    // the index this new tab will occupy, which readRewardSettingInPage relies on.
                    listTabMenu.add(TabMenuModel(menuActionInPage(menu), menu.title, menu))
            } else {
                listTabMenu.add(TabMenuModel(menuActionInPage(menu), menu.title, menu))
            }
        }
        if (instance != null) {

            // Titles are translated per position at bind time from listTabMenu, so a changed title
            // shows once the tab is rebound.
            TabLayoutMediator(binding.tabMenu, binding.viewPager) { tab, position -> // For setting title for the tab
                Log.d("TabMenu", "setTabAdapter: ${CoreApplication.instance?.getTranslatedValue(listTabMenu[position].title)}")

                tab.text = CoreApplication.instance?.getTranslatedValue(listTabMenu[position].title).toString()
            }.attach()
        }

        // Refreshes the pager after the loop appended all models to the list the adapter already
        // holds.
        tabAdapter.notifyDataSetChanged()
    }

    /**
     * Updates activity chrome for the fragment now shown: reward screens show the settings button,
     * PDF screens enable sharing, anything else hides the button and turns reward and PDF state
     * off.
     */
    internal fun checkFragment(fragment: Fragment?) {
        if (fragment is ContentEditorFragment) {
            // Content editor fragments get their web view set up each time they are checked.
            fragment.setWebView()
        }
        if (fragment is RwHomeFragment) {
            parentActivity?.binding?.btnSetting?.visibility = View.VISIBLE
            parentActivity?.setTabMenuRewardDisplayed(true)
        } else if (fragment is PdfViewFragment) {
            // The share flag comes from the menu of the tab holding this fragment, falling back to
            // isPdfShare when no tab matches.
            parentActivity?.setPdfReadyToShare(true, listTabMenu.firstOrNull { it.fragment === fragment }?.menu?.pdf_share ?: isPdfShare)
        } else {
            parentActivity?.binding?.btnSetting?.visibility = View.INVISIBLE
            parentActivity?.setTabMenuRewardDisplayed(false)
            parentActivity?.setPdfReadyToShare(false, false)
        }
    }

    /**
     * Applies tab colours, sizes and spacing from subTabMenuCSS, selects the tab whose menu id is
     * selectedTabMenuId, then sizes and fills the header as images or video.
     */
    private fun setUICSS(selectedTabMenuId: Int) {
        var tabFontColor: Int
        var selectedTabFontColor: Int

        // Without a CSS font colour unselected tabs use black, and selected tabs below use blue.
        if (currentMenu?.subTabMenuCSS != null && currentMenu?.subTabMenuCSS?.fontColor != null) tabFontColor = currentMenu?.subTabMenuCSS?.fontColor!!
        else tabFontColor = Color.BLACK

        if (currentMenu?.subTabMenuCSS != null && currentMenu?.subTabMenuCSS?.fontSelectedColor != null) selectedTabFontColor = currentMenu?.subTabMenuCSS?.fontSelectedColor!!
        else selectedTabFontColor = Color.BLUE

        var clickedTabId = 0

        // Positions here come from listTabMenu, the same list the tabs are built from. With no id
        // match clickedTabId stays 0; with several
        // matches the last one wins.
        for ((i, menu) in listTabMenu.map { it.menu }.withIndex()) {
            if (menu.id == selectedTabMenuId) {
                clickedTabId = i
            }
        }

        if (listTabMenu.size > 0) {
            binding.tabMenu.visibility = View.VISIBLE
            // With no id match the first tab is selected, since clickedTabId stays 0.
            setupSelectedTab(binding.tabMenu.getTabAt(clickedTabId), selectedTabFontColor)
            if (currentMenu?.subTabMenuCSS != null && currentMenu?.subTabMenuCSS?.backgroundColor != null)
                binding.tabMenu.setBackgroundColor(currentMenu?.subTabMenuCSS?.backgroundColor!!)
            binding.tabMenu.setTabTextColors(tabFontColor, selectedTabFontColor)

            if (currentMenu?.subTabMenuCSS != null && currentMenu?.subTabMenuCSS?.selectedTabLineColor != null) binding.tabMenu.setSelectedTabIndicatorColor(currentMenu?.subTabMenuCSS?.selectedTabLineColor!!)
            if (currentMenu?.subTabMenuCSS != null && currentMenu?.subTabMenuCSS?.selectedTabLineHeight != null) binding.tabMenu.setSelectedTabIndicatorHeight(currentMenu?.subTabMenuCSS?.selectedTabLineHeight!!)
            if (currentMenu?.subTabMenuCSS != null && currentMenu?.subTabMenuCSS?.menuHeight != null) {
                binding.tabMenu.layoutParams.height = currentMenu?.subTabMenuCSS?.menuHeight!!
                binding.tabMenu.requestLayout()
            }


            // Only an explicit equalSize of false gives scrollable tabs; true or a missing value
            // falls to fixed mode.
            if (currentMenu?.subTabMenuCSS?.equalSize == false) {
                binding.tabMenu.tabMode = TabLayout.MODE_SCROLLABLE
                val tabsCount = binding.tabMenu.tabCount
                if (tabsCount > 0) {
                    var i = 0
                    do {
                        // Child 0 of the TabLayout is the strip holding the tab views, so
                        // getChildAt(i) on it gives the view of tab i.
                        val layout = binding.tabMenu.getChildAt(0) as ViewGroup
                        val textView = layout.getChildAt(i)
                        val menuSpacing = currentMenu?.subTabMenuCSS?.menuSpacing
                        if (menuSpacing != null) {
                            if (menuSpacing > 0) {
                                // The spacing is split over both sides; a menuSpacing of 20 gives
                                // 10 px left and right, and 0 or less leaves the padding as it is.
                                val padding: Int = menuSpacing / 2
                                textView.setPadding(padding, 0, padding, 0)
                            }
                        }
                        textView.requestLayout()
                    } while (++i < tabsCount)
                }
            } else {
                binding.tabMenu.tabMode = TabLayout.MODE_FIXED
                val tabsCount = binding.tabMenu.tabCount
                if (tabsCount > 0) {
                    var i = 0
                    do {
                        val layout = binding.tabMenu.getChildAt(0) as ViewGroup
                        val textView = layout.getChildAt(i)
                        textView.post {
                            Log.d("TabMenu", "setUICSS: paddingBottom ${textView.paddingBottom}")
                            Log.d("TabMenu", "setUICSS: paddingTop ${textView.paddingTop}")
                            Log.d("TabMenu", "setUICSS: paddingStart ${textView.paddingStart}")
                            Log.d("TabMenu", "setUICSS: paddingEnd ${textView.paddingEnd}")
                            Log.d("TabMenu", "setUICSS: paddingLeft ${textView.paddingLeft}")
                            Log.d("TabMenu", "setUICSS: paddingRight ${textView.paddingRight}")

                        }
                        // Tablets keep the default padding; phones fill the width without padding
                        // in portrait and get 33 px each side in landscape.
                        if (!resources.getBoolean(R.bool.isTablet)) {
                            if (resources.configuration != null && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                                binding.tabMenu.tabGravity = TabLayout.GRAVITY_FILL
                                textView.setPadding(0, 0, 0, 0)
                            } else { // for the padding only for landscape mode.
                                textView.setPadding(33, 0, 33, 0)
                            }
                        }
                        textView.requestLayout()
                    } while (++i < tabsCount)
                }
            }
            // Custom tab views are set only after the selection above, so they take their colours
            // from selectedTabId rather than from the tab's state.
            setTabMenuFontSizeAndName()
            // Activity chrome is set for the first tab shown before any selection event arrives.
            checkFragment(listTabMenu[clickedTabId].fragment)

            // Later selections are handled by TabSelectionListener with the same two colours.
            binding.tabMenu.addOnTabSelectedListener(TabSelectionListener(tabFontColor, this, selectedTabFontColor))
        } else {
            binding.tabMenu.visibility = View.GONE
        }

        // An empty or "images" slideshow setting means an image header; a null setting matches
        // neither branch and the header is left as inflated.
        if (currentMenu?.tabSlideShow?.isEmpty() == true || currentMenu?.tabSlideShow == TAB_MENU_IMAGE) {
            // The header height is the screen side times imageAspectRatio[1] /
            // imageAspectRatio[0], 2.0 / 1.0 by default; with [16, 9] and a 1080 px portrait width
            // it becomes 1080 × 0.5625 = 607 px after truncation.
            var imageAspectRatio = 2.0f
            if (currentMenu?.subTabMenuCSS?.imageAspectRatio != null) {
                val tabAspectRatio = currentMenu?.subTabMenuCSS?.imageAspectRatio
                imageAspectRatio = tabAspectRatio!![1]
            }
            var imageVideoAspectHeight = 1.0f
            if (currentMenu?.subTabMenuCSS?.imageAspectRatio != null) {
                val tabAspectRatio = currentMenu?.subTabMenuCSS?.imageAspectRatio
                imageVideoAspectHeight = tabAspectRatio!![0]
            }
            var aspectRatio = (imageAspectRatio / imageVideoAspectHeight)
            val layoutParams = binding.collapsingToolbar.layoutParams
            if (layoutParams != null) {
                val isPortrait = parentActivity != null && parentActivity!!.resources != null && parentActivity!!.resources.configuration != null &&
                        parentActivity!!.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                // Portrait scales by the display width and landscape by the display height,
                // falling back to 1 without displayUtils.
                val height = (if (isPortrait)
                    displayUtils?.width ?: 1 else
                    displayUtils?.height ?: 1) *
                        aspectRatio
                layoutParams.height = height.toInt()
            }
            binding.collapsingToolbar.layoutParams = layoutParams
            loadTabImages()
            binding.imgTopTab.setOnClickListener {
                // The click acts on the image currently shown; an empty or blank slideShowType
                // does nothing.
                val slideShowType = currentMenu?.tabMenuTopImagesList?.get(currentDisplayingImage)?.slideShowType

                val slideshowLink = currentMenu?.tabMenuTopImagesList?.get(currentDisplayingImage)?.slideShowTypeValue
                Log.d("TabMenuFragment", "Click!!! $slideShowType")
                Log.d("TabMenuFragment", "Click!!! $slideshowLink")

                if (!currentMenu?.tabMenuTopImagesList?.get(currentDisplayingImage)?.slideShowType?.trim().isNullOrEmpty()) {
                    // Marks the navigation as coming from the header image before either type
                    // opens its target.
                    parentActivity?.setFromTabMenuHeaderImage(true)
                    when (slideShowType?.trim()) {
                        SLIDE_SHOW_TYPE_LINK -> {
                            val slideshowLink = currentMenu?.tabMenuTopImagesList?.get(currentDisplayingImage)?.slideShowTypeValue
                            if (!slideshowLink.isNullOrEmpty()) {
                                val parent = parentActivity
                                if (parent != null) {
                                    // A link entry opens as a website menu with an empty title.
                                    val menu = Menu()
                                    menu.value = slideshowLink
                                    menu.menuTypeId = ServerConstants.MENU_TYPE_WEBSITE
                                    menu.title = ""
                                    parent.loadFragment(menu, true)
                                }
                            }
                        }
                        SLIDE_SHOW_TYPE_MENU -> {
                            val slideshowLink = currentMenu?.tabMenuTopImagesList?.get(currentDisplayingImage)?.slideShowTypeValue
                            if (!slideshowLink.isNullOrEmpty()) {
                                parentActivity?.showProgress(true)
                                // An app-menu entry fetches all menus and passes the current image
                                // index to MenuFetchCallback, with the progress indicator shown
                                // until then.
                                DataSource.getInstance().getData(MenuFetchCallback(this, currentDisplayingImage), AppCore.getInstance().getAllMenusUrl())


                            }
                        }
                        else -> {

                        }
                    }
                }
            }
        } else if (currentMenu?.tabSlideShow == TAB_MENU_VIDEO) {
            val layoutParams = binding.collapsingToolbar.layoutParams
            if (parentActivity != null && parentActivity!!.resources != null && parentActivity!!.resources.configuration != null && parentActivity!!.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (layoutParams != null) {
                    // The video header is 16:9 of the screen side: 1080 px wide in portrait gives
                    // 1080 × 9 / 16 = 607 px in integer math.
                    layoutParams.height = (((displayUtils?.width ?: 1) * 9) / 16)
                }
            } else {
                if (layoutParams != null) {
                    layoutParams.height = (((displayUtils?.height ?: 1) * 9) / 16)
                }
            }
            binding.collapsingToolbar.layoutParams = layoutParams
            Log.d("TAG", "setUICSS: ${displayUtils?.width}")
            binding.collapsingToolbar.post {
                Log.d("TAG", "setUICSS: ${binding.collapsingToolbar.width}")
                Log.d("TAG", "setUICSS: ${binding.collapsingToolbar.height}")
            }
            binding.tabTopVideo.post {
                Log.d("TAG", "setUICSS: ${binding.tabTopVideo.width}")
                Log.d("TAG", "setUICSS: ${binding.tabTopVideo.height}")
            }

            loadTabVideo()
        }
    }

    /**
     * Shows the video area instead of the image switcher and starts the menu's video muted;
     * without a video URL the whole header is hidden.
     */
    private fun loadTabVideo() {
        binding.imgTopTab.visibility = View.GONE
        binding.constraintVideo.visibility = View.VISIBLE
        if (!currentMenu?.videoURL.isNullOrEmpty()) {
            binding.collapsingToolbar.visibility = View.VISIBLE
            context?.let {
                // Releases any earlier player before a new one replaces it, so restyling does not
                // leave two players decoding.
                player?.release()
                val utils = ExoPlayerVideoUtils(it)
                utils.setVideoRootLayout(binding.tabTopVideo)
                player = utils.setupPlayer(this, binding.tabTopVideo, currentMenu?.videoURL ?: "", 0, 2, false, false)
                // The activity gets the same player, so loadTabImages can pause it and onDestroy
                // clears it.
                parentActivity?.setPlayer(player)
                /* & muting the video */
                currentVolume = player?.volume
                // currentVolume is read first, so the level before muting is what unMuteVideo
                // later restores.
                muteVideo()
                player?.playWhenReady = true
                binding.tabTopVideo.setPlayer(player)
            }
            binding.constraintVideo.setOnClickListener {
                // Each tap flips the mute button: showing it starts the 5-second hide timer,
                // hiding it cancels that timer.
                isVideoTap = !isVideoTap
                if (isVideoTap) {
                    binding.imgMuteAudio.visibility = View.VISIBLE
                    timer.start()
                } else {
                    binding.imgMuteAudio.visibility = View.GONE
                    timer.cancel()
                }
            }
        } else {
            binding.collapsingToolbar.visibility = View.GONE

        }

    }

    /**
     * Prepares the ImageSwitcher for the slideshow and pauses the activity's video; with no header
     * images the header is hidden and nothing is prepared.
     */
    internal fun loadTabImages() {
        binding.imgTopTab.visibility = View.VISIBLE
        binding.constraintVideo.visibility = View.GONE
        if (parentActivity != null && parentActivity!!.player != null && parentActivity!!.player!!.playWhenReady) parentActivity!!.player!!.playWhenReady = false
        Log.d("HomeActivity", "loadTabImages: ")
        val maxLoop = currentMenu?.tabMenuTopImagesList?.size ?: 0
        if (maxLoop > 0) {
            binding.collapsingToolbar.visibility = View.VISIBLE
            // The factory builds the center-cropped, full-size image views the switcher alternates
            // between; TabImageTarget fills them when Picasso delivers.
            binding.imgTopTab.setFactory {
                val v = ImageView(this.context)
                v.setScaleType(ImageView.ScaleType.CENTER_CROP)
                v.setLayoutParams(FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                isImageSwitcherInitialized = true
                v
            }
            // Fade animations are set after layout, at 800 ms each for incoming and outgoing
            // images.
            binding.imgTopTab.post {
                val `in` = AnimationUtils.loadAnimation(context, R.anim.fadein)
                val out = AnimationUtils.loadAnimation(context, R.anim.fadeout)
                `in`.setDuration(800);
                out.setDuration(800);

                binding.imgTopTab.inAnimation = `in`
                binding.imgTopTab.outAnimation = out

            }
        } else {
            binding.collapsingToolbar.visibility = View.GONE
        }
    }

    /**
     * Clears the web view buttons, then records the tab's WebViewFragment on the activity when the
     * tab is a website tab not titled "Rewards Program", colours a TextView custom view and
     * selects the tab.
     */
    internal fun setupSelectedTab(tab: TabLayout.Tab?, tabSelectedTextColor: Int) {
        parentActivity?.setStatusWebViewButton(false, false, false)
        if (tab != null) {
            val isWebsiteTab = listTabMenu.getOrNull(tab.position)?.menu?.menuTypeId == ServerConstants.MENU_TYPE_WEBSITE
            // Website tabs with that title were built by menuActionInPage through the reward path,
            // so their fragment is not a WebViewFragment.
            if (isWebsiteTab && listTabMenu.getOrNull(tab.position)?.menu?.title != "Rewards Program") {
                parentActivity?.webViewFragment = listTabMenu[tab.position].fragment as WebViewFragment
            }
        }
        val currentTabView = tab?.customView
        val textView = if (currentTabView is TextView) {
            currentTabView
        } else null
        textView?.setTextColor(tabSelectedTextColor)
        tab?.select()
    }

    /**
     * Replaces every tab view with an inflated TextView in the CSS font and size; a missing or
     * zero font size falls back to 14 sp.
     */
    private fun setTabMenuFontSizeAndName() {
        var uiFontSize: Int = currentMenu?.subTabMenuCSS?.fontSize ?: 14
        var tabSelectedTextColor = Color.BLUE
        if (currentMenu?.subTabMenuCSS?.fontSelectedColor != null) tabSelectedTextColor = currentMenu?.subTabMenuCSS?.fontSelectedColor!!
        var tabTextColor = Color.BLACK
        if (currentMenu?.subTabMenuCSS?.fontColor != null) tabTextColor = currentMenu?.subTabMenuCSS?.fontColor!!
        if (uiFontSize == 0) uiFontSize = 14
        val tabCount = binding.tabMenu.tabCount
        if (tabCount > 0) {
            var i = 0
            do {
                val textView = LayoutInflater.from(context).inflate(R.layout.item_tab_child, null) as TextView
                // The tab at index selectedTabId is coloured as selected and all others as
                // unselected.
                if (i == selectedTabId) textView.setTextColor(tabSelectedTextColor)
                else textView.setTextColor(tabTextColor)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, uiFontSize.toFloat())
                FontUtils.setCustomFont(currentMenu?.subTabMenuCSS?.fontName, textView, context)
                binding.tabMenu.getTabAt(i)?.customView = textView
            } while (++i < tabCount)
        }
    }

    /**
     * Maps a menu type to the fragment shown in its tab; unknown types throw
     * IllegalArgumentException, and any null result becomes a PlaceHolderFragment.
     */
    private fun menuActionInPage(targetMenu: Menu): Fragment {
        val currentFragment: Fragment? = when (targetMenu.menuTypeId) {
            ServerConstants.MENU_TYPE_ANIMATED_PANEL -> AnimPanelsFragment.newInstance(targetMenu)
            ServerConstants.MENU_TYPE_SINGLE_VIDEO -> null
            ServerConstants.MENU_TYPE_VIDEO_LIST -> YouTubeListFragment.newInstance(targetMenu)
            ServerConstants.MENU_TYPE_LIST_MENU -> MenuListFragment.newInstance(targetMenu)
            ServerConstants.MENU_TYPE_RSS_FEED -> RssFeedFragment.newInstance(targetMenu)
            ServerConstants.MENU_TYPE_NOTIFICATION -> NotificationListFragment.newInstance(targetMenu)
            ServerConstants.MENU_TYPE_GOOGLE_PICASSA -> PicasaFragment.newInstance(targetMenu)
            ServerConstants.MENU_TYPE_PDF -> {
                // Each PDF tab overwrites isPdfShare, so after building the field holds the flag
                // of the last PDF tab.
                isPdfShare = targetMenu.pdf_share
                PdfViewFragment.newInstance(targetMenu)
            }
            ServerConstants.MENU_TYPE_WEBSITE -> {
                if (targetMenu.title == "Rewards Program") {
                    // readRewardSettingInPage returns before its request answers, so this tab
                    // starts as a placeholder that the response replaces at index
                    // listTabMenu.size.
                    readRewardSettingInPage(listTabMenu.size)
                } else {
                    WebViewFragment.newInstance(targetMenu)
                }
            }
            ServerConstants.MENU_TYPE_CONTACT_FORM -> ContactFragment.newInstance(targetMenu)

            ServerConstants.MENU_TYPE_CONTENT_FORM -> {
                ContentViewFragment.newInstance(targetMenu)
            }

            ServerConstants.MENU_TYPE_REWARD_PROGRAM -> {
                parentActivity?.setRewardTitle(targetMenu.title)
                readRewardSettingInPage(listTabMenu.size)
            }
            ServerConstants.MENU_TYPE_SUB_TAB_MENU -> {
                TabMenuFragment.newInstance(targetMenu)
            }
            ServerConstants.MENU_TYPE_IMAGE_MENU -> ImageMenuFragment.newInstance(targetMenu)
            ServerConstants.MENU_TYPE_BUTTON_MENU -> {
                ButtonMenuFragment.newInstance(targetMenu)
            }
            ServerConstants.MENU_TYPE_CONTENT_EDITOR -> ContentEditorFragment.newInstance(targetMenu.contentUrl, targetMenu.title, false)
            // Plugins are created by framework name through the activity; a creation exception
            // yields a PlaceHolderFragment, and plugin fragments receive the stored plugin data
            // and menu id.
            ServerConstants.MENU_TYPE_PLUGIN, ServerConstants.MENU_TYPE_CUSTOM_PLUGIN -> {
                val selectedMenu = AppCore.getInstance().appSettings.findMenuWithID(targetMenu.id)
                var fragment: Fragment? = try {
                    parentActivity?.initializeFragment(selectedMenu.androidFrameworkName)
                } catch (e: Exception) {
                    e.printStackTrace()
                    PlaceHolderFragment()
                }
                if (fragment is TACPluginFragment) {
                    fragment.tacParams = selectedMenu.pluginData
                    fragment.menuId = targetMenu.id
                }
                if (fragment is LoginFragment) {
                    // With optional login and no token, a login tab shows OnBoardingFragment
                    // instead.
                    if (AppCore.getInstance().uiSettings.loginOption == "optional" && AppCore.getInstance().token == null) {
                        Log.d("HomeActivity", "tabMenuFragment")

                        fragment = OnBoardingFragment.newInstance(false, true)
                    }
                }
                fragment
            }

            else -> throw IllegalArgumentException("Unknown menu type ${targetMenu.menuTypeId}")
        }

        // Tab-hosted fragments are marked so they can tell they are inside this tab menu.
        if (currentFragment is BaseFragment) {
            currentFragment.setFromTabMenu(true)
        }
        return currentFragment ?: PlaceHolderFragment()
    }


    /**
     * Shows the progress bar while the header video buffers and hides it once playback is ready;
     * other states leave it unchanged.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                binding.progressbar.visibility = View.VISIBLE
            }

            Player.STATE_READY -> {
                binding.progressbar.visibility = View.GONE

            }

        }
    }

    override fun onResume() {
        super.onResume()

        // Handling rotation images
        val maxLoop = if (currentMenu?.tabMenuTopImagesList?.size != null) currentMenu?.tabMenuTopImagesList?.size else 0
        // Image headers restart the slideshow from where it stopped; video headers resume
        // playback.
        if ((currentMenu?.tabSlideShow.isNullOrEmpty()) || (currentMenu?.tabSlideShow == TAB_MENU_IMAGE)) {

            // Run only when there is at least one image
            if (maxLoop!! > 0) {
                // Run only when handler is not running
                if (!isHandlerRunning) {
                    isHandlerRunning = true
                    mDisplayImagesHandler.post(IMAGES_RUNNABLE)

                }
            }

        } else {
            when (currentMenu?.tabSlideShow) {
                TAB_MENU_VIDEO -> {
                    if (player != null)
                        if (!player!!.playWhenReady) player!!.playWhenReady = true
                }
            }
        }

        if (parentActivity != null) {
            // The first tab's title is reported as the screen name, and the fragment registers
            // itself as the paging target while resumed.
            CoreApplication.instance?.trackScreenName(parentActivity!!, tabMenuItemList?.getOrNull(0)?.title)
            parentActivity!!.setViewPagerPagingEnabled(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pause the header video if it is playing

        // Handling rotation images
        if ((currentMenu?.tabSlideShow.isNullOrEmpty()) || (currentMenu?.tabSlideShow == TAB_MENU_IMAGE)) {
            // Stops the slideshow; onResume posts it again.
            removeHandlerCallBack()
        } else {

            when (currentMenu?.tabSlideShow) {
                TAB_MENU_VIDEO -> {
                    if (player != null)
                        if (player!!.playWhenReady) player!!.playWhenReady = false
                }
            }
        }
        // Unregisters from paging control, undoing the registration made in onResume.
        parentActivity?.setViewPagerPagingEnabled(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the slideshow, releases the player and the hide timer, and detaches the player
        // from the activity.
        removeHandlerCallBack()
        player?.release()
        timer.cancel()
        parentActivity?.setPlayer(null)
    }

    /**
     * Loads one header image, advances the index, and re-posts itself after that image's display
     * time.
     */
    private val IMAGES_RUNNABLE = object : Runnable {
        override fun run() {
            var imageDisplayTime: Int = 1000
            val duration = currentMenu?.tabMenuTopImagesList?.get(imageDisplayPosition)?.duration
            // duration is in seconds: 3 becomes 3000 ms, and a missing value keeps 1000 ms.
            if (duration != null) imageDisplayTime = duration * 1000 //change duration to milliseconds

            // Load next image from the list
            val target = TabImageTarget(this@TabMenuFragment).also { topImageTarget = it }
            Picasso.get().load(currentMenu?.tabMenuTopImagesList?.get(imageDisplayPosition)?.url).into(target)
            // Recorded before advancing so the header click listener links to the image being
            // loaded.
            currentDisplayingImage = imageDisplayPosition

            // Check if we're at the end of list, then start from the begining. Else    display next image
            if (imageDisplayPosition == (if (currentMenu?.tabMenuTopImagesList != null) currentMenu!!.tabMenuTopImagesList.size - 1 else 0)) {
                imageDisplayPosition = 0
            } else {
                imageDisplayPosition += 1
            }
            // Run only when there are more than 1 image
            val maxLoop = if (currentMenu?.tabMenuTopImagesList != null) currentMenu!!.tabMenuTopImagesList.size else 0
            // A single image is loaded once and not re-posted, though isHandlerRunning stays true
            // until removeHandlerCallBack.
            if (maxLoop > 1) {
                mDisplayImagesHandler.postDelayed(this, imageDisplayTime.toLong())
            }
        }

    }
    /**
     * Clears the running flag and removes any queued run, acting only when the runnable was marked
     * as running.
     */
    private fun removeHandlerCallBack() {
        if (isHandlerRunning) {
            isHandlerRunning = false
            mDisplayImagesHandler.removeCallbacks(IMAGES_RUNNABLE)
        }
    }

    /**
     * Requests the reward settings for the app and, on success, stores them on the activity
     * settings and swaps the tab at position for OnBoardingFragment without a token or
     * RwHomeFragment with one; the return value is always null.
     */
    private fun readRewardSettingInPage(position: Int): Fragment? {
        val appId = AppCore.getInstance().getAppSettings().getAppID()

        val settingUrl = String.format(APIEndpoints.REWARD_BASE_URL, "settings", appId)
        val mCurrentFragment: Fragment? = null
        parentActivity?.showProgress(true)
        val jsonReq = JsonObjectRequest(Request.Method.GET, settingUrl, null,
                Response.Listener { response ->

                    Log.w(REQ_TAG, "Got Redeem History")
                    var switchFragment: Fragment? = null
                    try {
                        val settingObject = response.getString("settings")
                        parentActivity?.mAppSettings = AppCore.getInstance().appSettings
                        parentActivity?.mAppSettings?.rewardSettingJson = settingObject
                        if (AppCore.getInstance().token == null) {
                            switchFragment = OnBoardingFragment.newInstance(true, true)

                        } else {

                            switchFragment = RwHomeFragment(true)
                        }
                        // position must still match the tab built for this request; the adapter
                        // and tab views are then refreshed.
                        listTabMenu[position].fragment = switchFragment
                        tabAdapter.notifyDataSetChanged()
                        setTabMenuFontSizeAndName()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // The progress indicator is hidden after success, after a JSON error and,
                    // below, after a network error with a toast.
                    parentActivity?.showProgress(false)
                },
                Response.ErrorListener {
                    parentActivity?.let { Toast.makeText(it, it.getString(R.string.error), Toast.LENGTH_SHORT).show() }
                    parentActivity?.showProgress(false)
                })
        // The tag lets the queue identify or cancel these requests.
        jsonReq.setTag(REQ_TAG)
        // Adding request to request queue
        requestQueue?.add(jsonReq)
        return mCurrentFragment
    }

    /**
     * Swaps the tab at index selectedTabId to the reward home screen, for use after login.
     */
    fun callRewardHomeScreen() {
        listTabMenu[selectedTabId].fragment = RwHomeFragment(true)
        tabAdapter.notifyDataSetChanged()
    }

    /**
     * Swaps the tab at index selectedTabId back to reward onboarding, for use after logout.
     */
    fun rewardLogout() {
        Log.d("HomeActivity", "rewardLogout")

        listTabMenu[selectedTabId].fragment = OnBoardingFragment.newInstance(true, true)
        tabAdapter.notifyDataSetChanged()
    }


    /**
     * Muting sets volume 0, which the mute button's click handler reads to decide the next action.
     */
    private fun muteVideo() {
        binding.imgMuteAudio.setImageResource(R.drawable.ic_mute)
        player?.volume = 0.0f
    }

    /**
     * Refreshes currentVolume only when the player has a different non-zero level, then applies
     * it, or 1.0 if none was stored; stored 1.0 with the player at 0 restores 1.0.
     */
    private fun unMuteVideo() {
        binding.imgMuteAudio.setImageResource(R.drawable.ic_unmute)
        if (currentVolume != null) {
            if (currentVolume != player?.volume && player?.volume != 0.0f) currentVolume = player?.volume
        } else {
            currentVolume = player?.volume
        }
        player?.volume = if (currentVolume != null) currentVolume!! else 1.0f
    }

    /**
     * Re-filters tabMenuItemList for the new login state and refreshes the adapter; listTabMenu
     * itself is not rebuilt here.
     */
    override fun onLoginLogoutSuccess() {
        loadTabMenuList();
        tabAdapter.notifyDataSetChanged();
    }

    override fun setPagingEnabled(enabled: Boolean) {
    }

    companion object {
        private const val REQ_TAG = "RW_SETTING"
        const val TAB_MENU_VIDEO = "video"
        const val TAB_MENU_IMAGE = "images"
        /**
         * Set in onCreate, so it refers to the most recently created tab menu fragment.
         */
        private var instance: TabMenuFragment? = null

        fun newInstance(menu: Menu) = TabMenuFragment(menu)
        fun getInstance(): TabMenuFragment? {
            return instance
        }
        /**
         * slideShowType values the header click listener recognises; any other value does nothing.
         */
        private const val SLIDE_SHOW_TYPE_LINK = "link_to_url"
        private const val SLIDE_SHOW_TYPE_MENU = "link_to_app_menu"
    }

}
