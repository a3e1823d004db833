/*
 * Shows the reward settings menu as a dialog, styles it from the reward settings JSON held in the
 * app settings, and sends each button tap to the host activity. onCreate inflates the layout,
 * binds the background view and three buttons, registers this dialog as their click listener, then
 * applies the JSON styling. onClick picks an action by view id and then closes the dialog. Every
 * action casts the context to HomeActivity, so the dialog must be created with that activity as
 * its context.
 */
package com.jalrotec.tac.reward

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.Button
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.subTabMenu.TabMenuFragment
import com.jalrotec.tac.utils.ColorUtils
import org.json.JSONException
import org.json.JSONObject

class RwSettingDialog(
    private val mContext: Context,
    private val isTabMenuRewardDisplayed: Boolean // true if the reward is displayed from the tab menu
) : Dialog(mContext), View.OnClickListener {
    /**
     * Root view whose colour comes from Settings.Background_Color.
     */
    private lateinit var mBackgroundView: View
    private lateinit var btnRwHistory: Button
    private lateinit var btnRwHelp: Button
    private lateinit var btnRwLogout: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features must be requested before setContentView; Android throws if this is
        // called after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.fragment_rw_setting)

        mBackgroundView = findViewById(R.id.background_view)
        btnRwHistory = findViewById(R.id.btnRwHistory)
        btnRwHelp = findViewById(R.id.btnRwHelp)
        btnRwLogout = findViewById(R.id.btnRwLogout)

        btnRwHistory.setOnClickListener(this)
        btnRwHelp.setOnClickListener(this)
        btnRwLogout.setOnClickListener(this)

        // Runs only after all lateinit views are assigned, because it writes to each of them;
        // calling it earlier would throw UninitializedPropertyAccessException.
        parseSettingAndUpdateUI()
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                btnRwHistory.id -> showRwHistory()
                btnRwHelp.id -> callHelp()
                btnRwLogout.id -> callLogout()
            }
        }
        // Runs for every click, including a null view or an unmatched id, so any tap closes the
        // dialog after its action has started.
        dismiss()
    }

    /**
     * Expects {"Settings": {"Background_Color", "Redemption_History_Button": {...},
     * "Logout_Button": {...}}}, where each button object has Text, Font_Size, Color and
     * Background_Color. A missing key or wrong type throws JSONException, which is caught, so the
     * steps before it stay applied and the rest keep the layout defaults. For example, without
     * Logout_Button the background and history button are styled, but the logout and help buttons
     * are not.
     */
    private fun parseSettingAndUpdateUI() {
        try {
            val rewardResponse = JSONObject(AppCore.getInstance().appSettings.rewardSettingJson)
            val settingJson = rewardResponse.getJSONObject("Settings")
            val backgroundColor =
                settingJson.getString("Background_Color")
            mBackgroundView.setBackgroundColor(ColorUtils.parseColor(backgroundColor))

            // Redemption History
            val redemptionHistoryButton =
                settingJson.getJSONObject("Redemption_History_Button")
            val text = redemptionHistoryButton.getString("Text")
            val fontSize = redemptionHistoryButton.getInt("Font_Size")
            val color = redemptionHistoryButton.getString("Color")
            val bgColor =
                redemptionHistoryButton.getString("Background_Color")
            btnRwHistory.text = text
            btnRwHistory.setTextColor(ColorUtils.parseColor(color))
            // The size is in scaled pixels, so a Font_Size of 14 becomes 14sp and follows the
            // user's font scale.
            btnRwHistory.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
            btnRwHistory.setBackgroundColor(ColorUtils.parseColor(bgColor))

            // Logout button
            val logoutButton =
                settingJson.getJSONObject("Logout_Button")
            val logoutText = logoutButton.getString("Text")
            val logoutFontSize = logoutButton.getInt("Font_Size")
            val logoutColor = logoutButton.getString("Color")
            val logoutBackgroundColor =
                logoutButton.getString("Background_Color")
            btnRwLogout.text = logoutText
            btnRwLogout.setTextColor(ColorUtils.parseColor(logoutColor))
            btnRwLogout.setTextSize(TypedValue.COMPLEX_UNIT_SP, logoutFontSize.toFloat())
            btnRwLogout.setBackgroundColor(ColorUtils.parseColor(logoutBackgroundColor))

            // Help button, styled like the logout button
            btnRwHelp.text = CoreApplication.getInstance()
                ?.getTranslatedValue(mContext.getString(R.string.title_help))
            btnRwHelp.setTextColor(ColorUtils.parseColor(logoutColor))
            btnRwHelp.setTextSize(TypedValue.COMPLEX_UNIT_SP, logoutFontSize.toFloat())
            btnRwHelp.setBackgroundColor(ColorUtils.parseColor(logoutBackgroundColor))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Calls logout on the activity first. If the dialog came from the tab menu and a
     * TabMenuFragment instance exists, the rest is handed to that fragment. Otherwise the activity
     * reloads its UI and rechecks login with fixed flags.
     */
    private fun callLogout() {
        (mContext as HomeActivity).apply {
            logout()
            if (isTabMenuRewardDisplayed && TabMenuFragment.getInstance() != null) {
                TabMenuFragment.getInstance()?.rewardLogout()
            } else {
                loadUI()
                checkLoginRequired(false, true, true, false)
            }
        }
    }

    /**
     * Opens the redemption history screen through the activity's addFragment, under the tag
     * "RwHistory_Frm".
     */
    private fun showRwHistory() {
        (mContext as HomeActivity).addFragment(
            RwHistoryFragment(),
            "RwHistory_Frm"
        )
    }

    /**
     * Opens RwHtmlFragment with the arguments "help" and true, under the tag "Rw_Html_Frm".
     */
    private fun callHelp() {
        (mContext as HomeActivity).addFragment(
            RwHtmlFragment("help", true),
            "Rw_Html_Frm"
        )
    }
}
