package com.jalrotec.tac.home

import com.jalrotec.tac.baseClasses.BaseFragment

/**
 * A screen shown inside HomeActivity. onAppStateCall restores the screen's own last-opened state
 * when the app remembers it.
 */
abstract class HomeFragment : BaseFragment() {
    abstract fun onAppStateCall()
}
