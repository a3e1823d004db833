/*
 * Base class for fragments hosted in HomeActivity. On attach it stores the host and the host's
 * DisplayUtils, and it registers itself as the host's orientation listener unless isFromTabMenu is
 * set. When notified, it detaches and re-attaches itself so its view is rebuilt. The JvmName
 * annotations rename the generated accessors so they do not clash with the explicit getter and
 * setter functions.
 */
package com.jalrotec.tac.baseClasses

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.utils.DisplayUtils
import com.jalrotec.tac.utils.OrientationChangeHelper

abstract class BaseFragment : Fragment(), OrientationChangeHelper {

    @get:JvmName("displayUtilsProperty")
    protected var displayUtils:DisplayUtils? = null
    @get:JvmName("isFromTabMenuProperty") @set:JvmName("setFromTabMenuProperty")
    var isFromTabMenu = false

    @get:JvmName("parentActivityProperty")
    var parentActivity: HomeActivity? = null
        protected set
    @set:JvmName("setRootViewProperty")
    var rootView: View? = null

    // Callers use both the property and the getter/setter forms of these.
    fun getDisplayUtils() = displayUtils
    fun isFromTabMenu() = isFromTabMenu
    fun setFromTabMenu(value: Boolean) { isFromTabMenu = value }
    fun getParentActivity() = parentActivity
    fun setRootView(view: View?) { rootView = view }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a HomeActivity makes this cast throw.
        parentActivity = activity as HomeActivity
        if (parentActivity != null) {
            displayUtils = parentActivity!!.displayUtils
        }
        if (!isFromTabMenu) {
            if (parentActivity != null) {
                parentActivity!!.setOrientationChangeListener(this)
            }
        }
    }

    fun getTranslatedValue(term: String?): String {
        return CoreApplication.getInstance()?.getTranslatedValue(term.toString()).toString()
    }

    /**
     * Detaching and re-attaching destroys the view and creates it again, which inflates the layout
     * again. From N onward, two commitNow calls run at once. Older versions use one asynchronous
     * commit. Errors are printed and then ignored.
     */
    override fun onOrientationChanged() {
        try {
            Log.d("HomeActivity", "onOrientationChanged: " + isAdded)
            // A fragment that is no longer added has no fragment manager to act on, so it is
            // skipped.
            if (isAdded) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    parentFragmentManager.beginTransaction().detach(this).commitNow()
                    parentFragmentManager.beginTransaction().attach(this).commitNow()
                } else {
                    parentFragmentManager.beginTransaction().detach(this).attach(this)
                        .commit()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
