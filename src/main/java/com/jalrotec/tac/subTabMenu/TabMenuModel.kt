/*
 * Holds one tab's fragment, its title and the menu it represents.
 */
package com.jalrotec.tac.subTabMenu

import androidx.fragment.app.Fragment

import com.jalrotec.tac.common.entities.Menu

class TabMenuModel(var fragment: Fragment?, var title: String, var menu: Menu)
