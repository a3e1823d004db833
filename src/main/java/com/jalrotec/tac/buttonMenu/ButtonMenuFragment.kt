/*
 * Shows a menu's sub-menus as a centred, wrapping grid of buttons under a banner that cycles
 * through the menu's top images. onCreateView filters the sub-menus through parentActivity.addMenu
 * and reads the menu's CSS. onViewCreated then uses that CSS to place the RecyclerView, sets up
 * the ImageSwitcher and attaches the adapter. While the fragment is resumed, a main-looper Handler
 * reposts IMAGES_RUNNABLE to rotate images, with isHandlerRunning preventing double posting. When
 * app state is being restored, it finds the stored menu id among the buttons and clicks that
 * button, and a login or logout reloads the list.
 */
package com.jalrotec.tac.buttonMenu

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.common.entities.Menu
import com.jalrotec.tac.databinding.FragmentButtonMenuBinding
import com.jalrotec.tac.home.HomeFragment
import com.jalrotec.tac.login.LoginLogoutSuccessListener

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-arg constructor,
 * so a system-recreated instance starts with a null currentMenu until onCreate restores it from
 * the saved Bundle.
 */
class ButtonMenuFragment(private var currentMenu: Menu? = null) : HomeFragment(), LoginLogoutSuccessListener {
    lateinit var binding: FragmentButtonMenuBinding
    /**
     * The adapter receives this same list instance, so loadButtonMenuItems refills it in place and
     * notifyDataSetChanged is enough to refresh the grid.
     */
    private val buttonMenuList: MutableList<Menu> = ArrayList()
    private var buttonMenuCss: ButtonMenuCSS? = null
    private var buttonMenuAdapter: ButtonMenuAdapter? = null

    //displayImage
    private var isHandlerRunning = false
    /**
     * Bound to the main looper so the runnable can touch views directly.
     */
    private val mDisplayImagesHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Picasso keeps Target objects only weakly, so this field holds the latest one strongly until
     * its bitmap arrives.
     */
    private var topImageTarget: Target? = null
    private var imageDisplayPosition = 0
    /**
     * Each run loads the image at imageDisplayPosition, advances the index, and reposts itself
     * after that image's display time.
     */
    private val IMAGES_RUNNABLE = object : Runnable {
        override fun run() {
            // Display time in milliseconds, used when the image gives no duration.
            var displayTime = 1000
            if (currentMenu != null && currentMenu!!.tabMenuTopImagesList != null) {
                val tabMenuTopImageModel =
                    currentMenu!!.tabMenuTopImagesList!![imageDisplayPosition]
                // The duration is in seconds, so a duration of 5 gives 5000 ms before the next
                // image.
                tabMenuTopImageModel?.getDuration()?.let { displayTime = it * 1000 }
            }
            Picasso.get().load(
                if (currentMenu?.tabMenuTopImagesList != null) currentMenu!!.tabMenuTopImagesList!![imageDisplayPosition]?.url else null
            ).into(object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom) {
                    bitmap?.let {
                        val drawable = BitmapDrawable(context?.resources, it)
                        binding.imageSwitcherButtonMenu.setImageDrawable(drawable)
                    }
                }

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
            }.also { topImageTarget = it })

            // Wraps to 0 after the last index, so three images show in the order 0, 1, 2, 0. A
            // null list counts as last index 0 and keeps the position at 0.
            imageDisplayPosition = if (imageDisplayPosition == if (currentMenu != null && currentMenu!!.tabMenuTopImagesList != null)
                    currentMenu!!.tabMenuTopImagesList!!.size - 1
                else 0
            ) 0 else imageDisplayPosition + 1

            // A single image is shown once and never rescheduled.
            if (currentMenu?.tabMenuTopImagesList != null && currentMenu!!.tabMenuTopImagesList!!.size > 1) {
                mDisplayImagesHandler.postDelayed(this, displayTime.toLong())
            }
        }
    }

    //AppState
    private var performClickPosition = -1
    /**
     * Updated by setUserVisibleHint and checked before a restore click on tab pages.
     */
    private var isFragmentVisible = false

    companion object {
        fun newInstance(menu: Menu): ButtonMenuFragment {
            return ButtonMenuFragment(menu)
        }
    }

    /**
     * Restores the values that onSaveInstanceState writes; isFromTabMenu comes from HomeFragment.
     */
    override public fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            currentMenu = it.getParcelable("currentMenu")
            isFromTabMenu = it.getBoolean("isFromTabMenu")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("currentMenu", currentMenu)
        outState.putBoolean("isFromTabMenu", isFromTabMenu)
    }

    override public fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentButtonMenuBinding.inflate(inflater, container, false)
        // Runs before onViewCreated, so buttonMenuCss is already set when the layout params are
        // built there.
        loadButtonMenuItems()
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val buttonVerticalAlignment =
            buttonMenuCss?.buttonVerticalAlignment ?: "top"
        // Without CSS, the defaults are top alignment, 10 px top or bottom spacing and a 20 px
        // start margin.
        val buttonTopBottomSpacing = if (buttonMenuCss == null) 10 else buttonMenuCss!!.buttonSpacingTopOrBottom
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.marginStart = if (buttonMenuCss == null) 20 else buttonMenuCss!!.spaceBetweenButtons
        // Any other alignment value adds no rule and no vertical margin.
        when (buttonVerticalAlignment) {
            "top" -> {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                params.topMargin = buttonTopBottomSpacing
            }
            "middle" -> params.addRule(RelativeLayout.CENTER_IN_PARENT)
            "bottom" -> {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                params.bottomMargin = buttonTopBottomSpacing
            }
        }
        binding.rvButtonMenu.setLayoutParams(params)
        displayImage()
        setButtonMenuAdapter()
    }

    private fun loadButtonMenuItems() {
        buttonMenuList.clear()
        if (currentMenu != null) {
            currentMenu!!.subMenuList?.let {
                for (menu in it) {
                    // parentActivity.addMenu decides which sub-menus appear; if there is no
                    // activity, none are added.
                    if (parentActivity?.addMenu(menu) == true) {
                        buttonMenuList.add(menu)
                    }
                }
            }
            // The CSS is read again on every reload, but the layout params from onViewCreated are
            // not rebuilt.
            buttonMenuCss = currentMenu!!.buttonMenuCSS
        }
    }

    private fun setButtonMenuAdapter() {
        // The adapter stays null when there is no parentActivity, and then the RecyclerView gets a
        // null adapter.
        buttonMenuAdapter = parentActivity?.let { ButtonMenuAdapter(it, buttonMenuList, buttonMenuCss) }
        binding.rvButtonMenu.setNestedScrollingEnabled(false)
        val layoutManager = FlexboxLayoutManager(context)

        // Buttons wrap into new rows, and both rows and items are centred.
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.CENTER
        layoutManager.alignItems = AlignItems.CENTER

        binding.rvButtonMenu.layoutManager = layoutManager
        binding.rvButtonMenu.adapter = buttonMenuAdapter
        // On a tab page, the restore click fires only if the page is visible; elsewhere it is
        // always attempted.
        if (isFromTabMenu) {
            if (isFragmentVisible) {
                performViewClick()
            }
        } else {
            performViewClick()
        }
    }

    private fun displayImage() {
        binding.imageSwitcherButtonMenu.setFactory {
            ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
        }
        // Posting defers the animation setup until the switcher is attached, and fades are only
        // set when images exist.
        binding.imageSwitcherButtonMenu.post(Runnable {
            if (currentMenu != null && currentMenu!!.tabMenuTopImagesList != null && currentMenu!!.tabMenuTopImagesList!!.size > 0) {
                val anim_in = AnimationUtils.loadAnimation(
                    parentActivity,
                    R.anim.fadein
                )
                val anim_out = AnimationUtils.loadAnimation(
                    parentActivity,
                    R.anim.fadeout
                )
                // The 800 ms fades are shorter than the default 1000 ms display time.
                anim_in.duration = 800
                anim_out.duration = 800
                binding.imageSwitcherButtonMenu.setInAnimation(anim_in)
                binding.imageSwitcherButtonMenu.setOutAnimation(anim_out)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // isHandlerRunning keeps repeated resumes from starting a second rotation loop.
        if (currentMenu != null && currentMenu!!.tabMenuTopImagesList != null && currentMenu!!.tabMenuTopImagesList!!.size > 0) {
            if (!isHandlerRunning) {
                isHandlerRunning = true
                mDisplayImagesHandler.post(IMAGES_RUNNABLE)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        removeHandlerCallBack()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeHandlerCallBack()
    }

    /**
     * imageDisplayPosition is not reset, so after a pause the rotation continues from the next
     * image.
     */
    private fun removeHandlerCallBack() {
        if (isHandlerRunning) {
            isHandlerRunning = false
            mDisplayImagesHandler.removeCallbacks(IMAGES_RUNNABLE)
        }
    }

    /**
     * Only the first stored id is checked, and if several buttons share it, the last matching
     * position wins. The stored item is removed even when nothing matches, so each call consumes
     * one stack entry.
     */
    override fun onAppStateCall() {
        if (AppCore.getInstance().appStoredStateList.size > 0) {
            var storedTabId: Int? = AppCore.getInstance().appStoredStateList[0]
            val buttonMenuList =
                buttonMenuList
            for (position in buttonMenuList.indices) {
                val id: Int = buttonMenuList[position].id
                if (storedTabId != null && id == storedTabId) {
                    performClickPosition = position
                }
            }
            AppCore.getInstance().removeStoredStackItem()
        }
    }

    /**
     * Acts only while the app is restoring state. The click is posted so the RecyclerView has laid
     * out its children; if that position has no view holder yet, no click happens.
     */
    private fun performViewClick() {
        if (AppCore.getInstance().isAppStateMaintain) {
            onAppStateCall()
            if (performClickPosition != -1) {
                binding.rvButtonMenu.post {
                    val holder = binding.rvButtonMenu.findViewHolderForAdapterPosition(
                        performClickPosition
                    )
                    holder?.itemView?.performClick()
                }
            }
        }
    }

    //AppState Perform Click
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Recorded for setButtonMenuAdapter, which skips the restore click on tab pages that are
        // not visible.
        super.setUserVisibleHint(isVisibleToUser)
        isFragmentVisible = isVisibleToUser
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers this fragment so that onLoginLogoutSuccess runs after a login or logout.
        parentActivity?.setLoginLogoutSuccessListener(this)
    }

    override fun onLoginLogoutSuccess() {
        // Filters again through addMenu, because the buttons the activity allows can change with
        // login state.
        loadButtonMenuItems()
        if (buttonMenuAdapter != null) {
            buttonMenuAdapter!!.notifyDataSetChanged()
        }
    }
}
