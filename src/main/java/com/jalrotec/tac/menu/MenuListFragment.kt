/*
 * Shows the sub-menus of one Menu as a styled list and can replay a stored navigation path by
 * tapping a row on its own. onCreateView filters the sub-menus through the activity's addMenu,
 * applies the menu's colours and separators, and hands the list to MenuListAdapter. When AppCore
 * keeps app state, onViewCreated takes the first stored menu id, finds its row and clicks it once
 * the list is laid out, consuming that id. A login or logout rebuilds the list.
 */
package com.jalrotec.tac.menu

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.common.entities.Menu
import com.jalrotec.tac.databinding.FragmentMenuListBinding
import com.jalrotec.tac.home.HomeFragment
import com.jalrotec.tac.login.LoginLogoutSuccessListener
import com.jalrotec.tac.utils.SeparatorDecoration
import com.jalrotec.tac.utils.StringUtils

class MenuListFragment : HomeFragment, LoginLogoutSuccessListener {

    private lateinit var binding: FragmentMenuListBinding
    private val menuList = mutableListOf<Menu>()
    private var currentMenu: Menu? = null
    private lateinit var menuListAdapter: MenuListAdapter
    private var performClickPosition: Int = -1
    private var isFragmentVisible: Boolean = false


    /**
     * newInstance uses this constructor. The no-argument constructor serves recreation, after
     * which currentMenu is restored from the saved state in onCreate.
     */
    constructor(menu: Menu?) {
        this.currentMenu = menu
    }

    constructor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.let {
            currentMenu = it.getParcelable("currentMenu")
            setFromTabMenu(it.getBoolean("isFromTabMenu"))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable("currentMenu", currentMenu)
        outState.putBoolean("isFromTabMenu", isFromTabMenu())
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMenuListBinding.inflate(inflater, container, false)
        binding.rvMenuList.setHasFixedSize(true)
        val mLayoutManager = LinearLayoutManager(getParentActivity())
        binding.rvMenuList.layoutManager = mLayoutManager
        try {
            // also apply border on list item
            val spaceInPixels = StringUtils.getDPsFromPixels(getParentActivity(), currentMenu?.menu_css?.borderBottom_height ?: 0)
            // A menu_css colour of 0 shows white. A missing menu_css leaves 0, which is a
            // transparent background.
            binding.root.setBackgroundColor(
                if (currentMenu?.menu_css != null && currentMenu?.menu_css?.backgroundColor == 0) Color.WHITE else currentMenu?.menu_css?.backgroundColor ?: 0
            )
            currentMenu?.menu_css?.let {
                val borderBottomColor = it.borderBottom_color
                getParentActivity()?.let { parentActivity ->
                    val dividerItemDecoration = SeparatorDecoration(parentActivity, borderBottomColor, spaceInPixels)
                    binding.rvMenuList.addItemDecoration(dividerItemDecoration)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        addMenuItems()
        // The parent activity must be available here, since the lateinit adapter is read right
        // after this block.
        getParentActivity()?.let {
            menuListAdapter = MenuListAdapter(menuList, it)
        }
        binding.rvMenuList.adapter = menuListAdapter
        menuListAdapter.setMenuInfo(currentMenu)
        return binding.root
    }

    private fun addMenuItems() {
        menuList.clear()
        // A null subMenuList returns at once and leaves the list empty. Otherwise only sub-menus
        // that addMenu accepts are kept.
        for (menu in currentMenu?.subMenuList ?: return) {
            if (getParentActivity()?.addMenu(menu) == true) {
                menuList.add(menu)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fragments shown as tabs replay the click only while visible, as reported by
        // setUserVisibleHint. All other fragments always try.
        if (isFromTabMenu()) {
            if (isFragmentVisible) {
                performViewClick()
            }
        } else {
            performViewClick()
        }

    }

    private fun performViewClick() {
        if (AppCore.getInstance().isAppStateMaintain) {
            onAppStateCall()
            if (performClickPosition != -1) {
                // Posting waits until the RecyclerView has laid out its rows. If the row has no
                // view holder by then, no click happens, but the position is still reset.
                binding.rvMenuList.post {
                    binding.rvMenuList.findViewHolderForAdapterPosition(performClickPosition)
                        ?.itemView?.performClick()
                    // The replayed click fires once: Back to this list does not open it again.
                    performClickPosition = -1
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isFragmentVisible = isVisibleToUser
    }

    override fun onAppStateCall() {

        // Only the first stored id is used. With stored ids [7, ...] and rows whose ids are [3, 7,
        // 9], performClickPosition becomes 1. The loop does not stop at a match, so with duplicate
        // ids the last matching row wins.
        if (AppCore.getInstance().appStoredStateList.size > 0) {
            val appStoredStateList = AppCore.getInstance().appStoredStateList
            val integer = appStoredStateList[0]
            menuList.let { subMenuList ->
                for (i in subMenuList.indices) {
                    val menuId = subMenuList[i].id
                    if (menuId == integer) {
                        // A null stored id never sets a position, even when a row's id is also
                        // null.
                        if (integer != null) {
                            performClickPosition = i
                        }
                    }
                }
            }
            // The stored id is removed whether or not a row matched, so a later call reads the
            // following stored id.
            AppCore.getInstance().removeStoredStackItem()
        }
    }

    companion object {
        fun newInstance(menu: Menu?): MenuListFragment {
            return MenuListFragment(menu)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getParentActivity()?.setLoginLogoutSuccessListener(this)
    }

    override fun onLoginLogoutSuccess() {
        // Rebuilds the filtered list and rebinds every row, which also refreshes the titles taken
        // from getLoginLogoutText.
        addMenuItems()
        menuListAdapter.notifyDataSetChanged()
    }
}
