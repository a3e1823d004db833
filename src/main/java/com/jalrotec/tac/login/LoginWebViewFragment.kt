package com.jalrotec.tac.login

import com.jalrotec.tac.common.entities.Menu
import com.jalrotec.tac.web.WebViewFragment

class LoginWebViewFragment : WebViewFragment{
    constructor():super()
    /**
     * Used by newInstance. The menu is handed to WebViewFragment through its currentMenu.
     */
    constructor(currentMenu: Menu): super(){
        this.currentMenu = currentMenu
    }

    companion object {
        private val TAG = LoginWebViewFragment::class.java.simpleName

        fun newInstance(currentMenu: Menu): LoginWebViewFragment{
            return LoginWebViewFragment(currentMenu)
        }
    }
}
