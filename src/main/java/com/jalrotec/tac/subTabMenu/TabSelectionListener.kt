/*
 * Reacts to tab switches in a TabMenuFragment: an unselected tab's text view goes back to the
 * normal color, and a selected tab records its menu id in the app's local state stack, passes its
 * fragment to the fragment, logs the screen name, then either marks the tab selected or opens
 * onboarding.
 */
package com.jalrotec.tac.subTabMenu

import android.app.Activity
import android.widget.TextView

import com.google.android.material.tabs.TabLayout
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.login.OnBoardingFragment

internal class TabSelectionListener internal constructor(
    private val tabNormalTextColor: Int,
    private val fragment: TabMenuFragment,
    private val tabSelectedTextColor: Int
) :
    TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.run {
            (this as? TextView)?.setTextColor(tabNormalTextColor)
        }
    }
    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab counts as position 0; the menu id overwrites the last entry of the local
        // state list, so the top of the stack follows the visible tab.
        fragment.listTabMenu.getOrNull(tab?.position ?: 0)?.menu?.let {
            val longId = it.id
            AppCore.getInstance().updateLocalStackItem(
                AppCore.getInstance().appLocalStateList.size - 1,
                longId
            )
        }
        val frag = fragment.listTabMenu[tab?.position ?: 0].fragment
        fragment.checkFragment(frag)
        // track tab menu fragment switching
        if (fragment.parentActivity != null) {
            if (CoreApplication.instance != null) {
                CoreApplication.instance!!
                    .trackScreenName(
                        fragment.parentActivity as Activity,
                        fragment.listTabMenu.getOrNull(tab?.position ?: 0)?.menu?.title
                    )
            }
        }
        // An onboarding page is not kept as the selected tab; it opens as an added fragment
        // instead, so selectedTabId keeps its previous value.
        if (frag !is OnBoardingFragment) {
            fragment.selectedTabId = tab?.position ?: 0
            fragment.setupSelectedTab(tab, tabSelectedTextColor)
        } else {
            // start onboarding screen
            fragment.parentActivity?.addFragment(
                OnBoardingFragment.newInstance(false, true),
                "Onboarding"
            )
        }
    }
}
