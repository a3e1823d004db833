/*
 * Feeds a ViewPager2 one page per tab model, returning each model's prebuilt fragment; a model
 * whose fragment is null throws when its page is created.
 */
package com.jalrotec.tac.subTabMenu

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabAdapter(
    fragment: Fragment,
    private var listTabMenu: MutableList<TabMenuModel>
) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return listTabMenu.size
    }

    override fun createFragment(position: Int): Fragment {
        return listTabMenu[position].fragment!!
    }
}
