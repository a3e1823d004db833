package com.jalrotec.tac.login

import com.jalrotec.tac.common.entities.Menu
import com.jalrotec.tac.web.WebViewFragment

class LoginWebViewFragment : WebViewFragment{
    constructor():super()
    /**
     * Used by newInstance. The menu is handed to WebViewFragment through setCurrentMenu.
     */
    constructor(currentMenu: Menu): super(){
        setCurrentMenu(currentMenu)
    }

    companion object {
        private val TAG = LoginWebViewFragment::class.java.simpleName

        fun newInstance(currentMenu: Menu): LoginWebViewFragment{
            return LoginWebViewFragment(currentMenu)
        }
    }
}
