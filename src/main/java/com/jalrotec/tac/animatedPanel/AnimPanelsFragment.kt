/*
 * Shows the submenus of one menu as animated panels in a RecyclerView and opens the chosen submenu
 * in the parent activity. The view is built only on the first onCreateView call. That call applies
 * the menu's kbSettings colours and padding, filters the submenus into mProductsArray, and
 * attaches an adapter whose callbacks lead back into this fragment. Each image-success callback
 * raises downloadingCount, may replay a click stored in AppCore, and may start the scale
 * animation. currentMenu and isFromTabMenu are kept through saved state, and a login or logout
 * reloads the list.
 */
package com.jalrotec.tac.animatedPanel

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.common.entities.Menu
import com.jalrotec.tac.databinding.FragmentAnimpanelBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.home.HomeFragment
import com.jalrotec.tac.login.LoginLogoutSuccessListener
import com.jalrotec.tac.utils.StringUtils

class AnimPanelsFragment : HomeFragment, LoginLogoutSuccessListener {
    /**
     * Counts image-success callbacks. It is reset to 0 on restore, and while it is above zero
     * onCreateView skips styling, list loading and adapter setup.
     */
    private var downloadingCount: Int = 0
    private var isFragmentVisible: Boolean = false
    private var currentMenu: Menu? = null
    private lateinit var binding: FragmentAnimpanelBinding
    private val mProductsArray: ArrayList<Menu> = ArrayList()
    /**
     * Holds a menu id waiting to be clicked, with -1 meaning there is none.
     */
    private var menuClickId = -1

    constructor() : super()

    constructor(menu: Menu) : this() {
        this.currentMenu = menu
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            currentMenu = savedInstanceState.getParcelable<Menu>("currentMenu")
            isFromTabMenu = savedInstanceState.getBoolean("isFromTabMenu")
            // Zeroing the count lets a restored fragment take the full setup path in onCreateView.
            downloadingCount = 0
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("currentMenu", currentMenu)
        outState.putBoolean("isFromTabMenu", isFromTabMenu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returning the cached root keeps the view from being inflated again and the adapter from
        // being replaced.
        if (rootView != null) {
            return rootView
        }
        binding = FragmentAnimpanelBinding.inflate(inflater, container, false)
        rootView = binding.root
        if (downloadingCount > 0) {
            return binding.root
        }
        // If the menu or its kbSettings is null, the layout keeps its default background and
        // padding.
        currentMenu?.let { menu ->
            menu.kbSettings?.let { settings ->
                Log.d("AnimPanel", "onCreateView: ${settings.panelPaddingLeft}")
                Log.d("AnimPanel", "onCreateView: ${settings.panelPaddingTop}")
                Log.d("AnimPanel", "onCreateView: ${settings.panelPaddingRight}")
                Log.d("AnimPanel", "onCreateView: ${settings.panelPaddingBottom}")
                binding.root.setBackgroundColor(settings.kbPanelScreenBgColor)
                binding.rvAnimPanel.setPadding(
                    settings.panelPaddingLeft,
                    settings.panelPaddingTop,
                    settings.panelPaddingRight,
                    settings.panelPaddingBottom
                )
            }
        }

        // The list must be filled first, because the adapter is given this same list instance.
        loadMenuList()
        binding.rvAnimPanel.adapter =
            object : AnimPanelsAdapter(mProductsArray) {
                override fun onImageSuccess(showAnim: Boolean) {
                    super.onImageSuccess(showAnim)
                    this@AnimPanelsFragment.onSuccess(showAnim)
                }

                override fun onItemClick(position: Int) {
                    super.onItemClick(position)
                    this@AnimPanelsFragment.onItemClick(position)
                }
            }
        return binding.root

    }

    private fun loadMenuList() {
        mProductsArray.clear()
        // Only items for which addMenu returns true are kept. A null parentActivity gives null, so
        // every item is skipped. For example, three submenus answered true, false, true leave two
        // entries.
        val menus: MutableList<Menu>? = currentMenu?.subMenuList
        if (menus != null) {
            for (item in menus) {
                val isAdded: Boolean? = parentActivity?.addMenu(item)
                if (isAdded == true) mProductsArray.add(item)
            }
        }
    }

    private fun onItemClick(position: Int) {
        parentActivity?.showProgress(false)
        // The adapter's positions index this same list, so a position outside it throws.
        val item = mProductsArray[position]
        parentActivity?.loadFragment(item, true)
        AppCore.getInstance().addLocalStackItem(item.id)
        // Clearing the id stops a later image callback from replaying the same click.
        menuClickId = -1
    }

    private fun onSuccess(showAnim: Boolean) {
        downloadingCount++
        if (isFromTabMenu) {
            if (isFragmentVisible)
                viewPerformClick()
        } else {
            viewPerformClick()
        }
        if (showAnim)
            startAnimation()
    }

    private fun viewPerformClick() {
        // onAppStateCall takes the first stored id, and the panel whose tag equals that id is then
        // clicked. If no such panel exists yet, nothing happens.
        if (AppCore.getInstance().isAppStateMaintain) {
            onAppStateCall()
            if (menuClickId != -1) {
                if (binding.rvAnimPanel.findViewWithTag<View>(menuClickId) != null) {
                    binding.rvAnimPanel.findViewWithTag<View>(menuClickId).performClick()
                }
            }
        }
    }

    private fun startAnimation() {
        currentMenu?.let { menu ->
            menu.kbSettings?.let { kbSettings ->
                with(kbSettings) {
                    val startScaleX = kbAnim_ScaleFrom.toFloat()
                    val startScaleY = kbAnim_ScaleFrom.toFloat()
                    // One shared array element lets every panel's listener see the same flag, so
                    // the progress indicator is hidden once, on the first start.
                    val isViewLoaded = BooleanArray(1)
                    isViewLoaded[0] = false
                    // The seconds value is turned into milliseconds; for example, 2 gives 2000 ms.
                    val duration =
                        StringUtils.getSecond(kbSettings.kbAnim_Duration).toLong() * 1000
                    val noOfViews = binding.rvAnimPanel.childCount

                    if (noOfViews > 0)
                        for (i in 0 until noOfViews) {
                            val view = binding.rvAnimPanel.getChildAt(i)
                            // Each child must be a ConstraintLayout that contains a
                            // ConstraintLayout with id panel, or the casts throw.
                            val viewConstraintLayout = view as ConstraintLayout
                            val imgView =
                                viewConstraintLayout.findViewById<View>(R.id.panel) as ConstraintLayout
                            // The panel scales from kbAnim_ScaleFrom up to full size around its
                            // own centre.
                            val anim = ScaleAnimation(
                                startScaleX, 1f,
                                startScaleY, 1f,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f
                            )
                            anim.duration = duration
                            anim.fillAfter = true
                            imgView.animation = anim
                            anim.startNow()
                            anim.setAnimationListener(
                                AnimPanelsFragmentStartAnimationListener(
                                    isViewLoaded,
                                    this@AnimPanelsFragment
                                )
                            )
                        }

                }
            }
        }
    }

    override fun onAppStateCall() {
        if (AppCore.getInstance().appStoredStateList.size > 0) {
            // The first stored entry is the menu id. It is taken and then removed.
            menuClickId = AppCore.getInstance().appStoredStateList[0]
            AppCore.getInstance().removeStoredStackItem()
        }
    }

    companion object {
        fun newInstance(menu: Menu): AnimPanelsFragment {
            return AnimPanelsFragment(menu)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This flag decides whether tab-menu fragments replay a stored click.
        this.isFragmentVisible = isVisibleToUser
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering replaces any listener the activity held before.
        parentActivity?.loginLogoutSuccessListener = this
    }

    override fun onLoginLogoutSuccess() {
        loadMenuList()
        // binding must already be initialised by onCreateView, or the lateinit access throws.
        binding.rvAnimPanel.adapter?.notifyDataSetChanged()
    }


}
