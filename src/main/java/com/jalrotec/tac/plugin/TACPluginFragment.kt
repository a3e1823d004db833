package com.jalrotec.tac.plugin

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.home.HomeFragment

import java.util.HashMap

open class TACPluginFragment : HomeFragment(), OnActivityResultListener, OnPermissionResultListener {
    /**
     * Both stay null until the caller assigns them.
     */
    var menuId: Int? = null
    var tacParams: HashMap<String, Any?>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered on attach and set back to null on detach, so the activity stops holding this
        // fragment once it leaves.
        parentActivity?.setOnActivityResultListener(this)
        parentActivity?.setOnPermissionResultListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        parentActivity?.setOnActivityResultListener(null)
        parentActivity?.setOnPermissionResultListener(null)
    }

    /**
     * To add custom fragment to home container frame
     *
     * @param fragment this will be added to container
     * @param fragmentName for fragment name
     * @param fragmentTitle this will be fragment title
     */
    fun addFragment(fragment: Fragment, fragmentName: String, fragmentTitle: String) {
        // Does nothing when no parent activity is available.
        parentActivity?.addFragment(fragment, fragmentName, fragmentTitle)
    }

    /**
     * To replace custom fragment to home container frame
     *
     * @param fragment this will be replaced
     * @param fragmentName for fragment name
     * @param fragmentTitle this will be new fragment title
     */
    fun replaceFragment(fragment: Fragment, fragmentName: String, fragmentTitle: String) {
        parentActivity?.replaceFragment(fragment, fragmentName, fragmentTitle)
    }

    /**
     * Empty default; subclasses override it to react to app state calls.
     */
    override fun onAppStateCall() {
    }

    /**
     * This will set for Activity Result
     *
     * override onActivityResultListener
     * inside that override will give item when activity result will called
     *
     * @param requestCode This is parameter is passed for start activity for result calling
     * @param resultCode result code of the activity
     * @param data for activity result
     */
    override fun onActivityResultListener(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Both result hooks are no-ops by default; plugin fragments override them to receive results
     * the activity forwards.
     */
    override fun onPermissionResultListener(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    }
}
