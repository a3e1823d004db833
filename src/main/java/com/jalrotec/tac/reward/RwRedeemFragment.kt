/*
 * Lets the user redeem either a stamp bonus or a birthday reward by entering a passcode, then
 * shows the server's outcome. A factory method configures the instance: onCreate reads the bonus
 * id and required stamps, and onCreateView loads the total stamps and styles the views from the
 * reward settings JSON. A tap on the redeem button trims the passcode and posts it through a
 * shared Volley queue. The status in the response selects a failed or successful message, which
 * opens a result fragment. The isBirthdayRedeem flag decides which fields go into the request body
 * and whether the stamp counts are shown.
 */
package com.jalrotec.tac.reward

import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.jalrotec.tac.APIEndpoints
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.databinding.FragmentRwRedeemBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.home.HomeFragment
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.FontUtils

import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

class RwRedeemFragment : HomeFragment(), View.OnClickListener {
    /**
     * Sent as bonus_id in non-birthday requests; stays null for birthday instances, whose
     * arguments are null.
     */
    private var mBonusID: String? = null
    /**
     * Stamps the bonus costs; defaults to 0 when absent, so the remaining count then equals the
     * total.
     */
    private var mRequireStamp = 0
    /**
     * Taken from AppCore every time the view is created, not from the arguments.
     */
    private var mStampCount = 0
    private var requestQueue: RequestQueue? = null
    /**
     * Set only by the two-flag newInstance; switches the request body and hides both stamp labels.
     */
    private var isBirthdayRedeem = false

    private lateinit var binding: FragmentRwRedeemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments

        if (bundle != null) {
            mBonusID = bundle.getString(ARG_BONUS_ID)
            mRequireStamp = bundle.getInt(ARG_STAMP_COUNT, 0)
        }

        // The queue comes from the singleton, so every instance of this fragment adds requests to
        // the same queue.
        requestQueue = RequestQueueSingleton.getInstance(parentActivity?.applicationContext).requestQueue
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout using view binding
        binding = FragmentRwRedeemBinding.inflate(inflater, container, false)
        binding.btnRedeem.setOnClickListener(this)
        // Must be read before updateUIValues, which formats both stamp labels from it.
        mStampCount = AppCore.getInstance().totalRWPoints
        updateUIValues()

        return binding.root
    }

    override fun onClick(v: View?) {
        val fromActivity = parentActivity
        if (fromActivity != null) {
            // The keyboard is hidden on every click, before the view id is checked.
            CommonUtils.hideKeyboardFrom(fromActivity, fromActivity.getCurrentFocus())
        }
        if (v?.id == binding.btnRedeem.id) {
            createRedemption()
        }
    }

    private fun updateUIValues() {
        val appSettings = AppCore.getInstance().appSettings
        try {
            // Any required key missing from here on throws JSONException, and the remaining
            // styling is skipped; steps already applied stay applied.
            val settingsObj = JSONObject(appSettings.rewardSettingJson)

            val buttonsObj = settingsObj.getJSONObject("Buttons")
            val btnRedeemObj = buttonsObj.getJSONObject("REDEEM")
            val redeemText = btnRedeemObj.getString("Text")
            // The fallback is the current size in pixels, but it is never applied, because
            // setTextSize runs only when Font_Size exists.
            val redeemSize = btnRedeemObj.optInt("Font_Size", binding.btnRedeem.textSize.toInt())
            val redeemFontName = btnRedeemObj.getString("Font")
            val redeemTextColor = btnRedeemObj.getString("Color")
            val redeemBgColor = btnRedeemObj.getString("Background_Color")

            binding.btnRedeem.setBackgroundColor(ColorUtils.parseColor(redeemBgColor))
            binding.btnRedeem.setText(getTranslatedValue(redeemText))
            if (btnRedeemObj.has("Font_Size")) binding.btnRedeem.setTextSize(TypedValue.COMPLEX_UNIT_SP, redeemSize.toFloat())
            binding.btnRedeem.setTextColor(ColorUtils.parseColor(redeemTextColor))
            FontUtils.setCustomFont(redeemFontName, binding.btnRedeem, context)

            val messageObj = settingsObj.getJSONObject("Messages")
            val cashierObj = messageObj.getJSONObject("CASHIER")
            val cashierText = cashierObj.getString("Text")
            val cashierSize = cashierObj.optInt("Font_Size", binding.tvTitle.textSize.toInt())
            val cashierTextColor = cashierObj.getString("Color")
            val cashierFontName = cashierObj.getString("Font")

            binding.tvTitle.setText(getTranslatedValue(cashierText))
            binding.tvTitle.setTextColor(ColorUtils.parseColor(cashierTextColor))
            if (cashierObj.has("Font_Size")) binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, cashierSize.toFloat())
            FontUtils.setCustomFont(cashierFontName, binding.tvTitle, context)

            // The label and count are joined by the pattern, so label L and 12 stamps give "L:
            // 12".
            val pointsText = "%s: %d".format(getTranslatedValue(getString(R.string.rw_total_stamps)), mStampCount)
            binding.tvTotalPoints.text = pointsText

            val rewardsListObj = settingsObj.getJSONObject("Rewards_List")
            val totalBalanceObj = rewardsListObj.getJSONObject("Total_Remaining_Balance")
            // This block reads "Font_size" with a lowercase s, unlike the button and message
            // blocks; JSON keys are case-sensitive.
            val totalBalanceSize = totalBalanceObj.optInt("Font_size", binding.tvTotalPoints.textSize.toInt())
            val totalBalanceColor = totalBalanceObj.getString("Color")
            val totalBalanceFontName = totalBalanceObj.getString("Font")
            binding.tvTotalPoints.setTextColor(ColorUtils.parseColor(totalBalanceColor))
            if (totalBalanceObj.has("Font_size")) binding.tvTotalPoints.setTextSize(TypedValue.COMPLEX_UNIT_SP, totalBalanceSize.toFloat())
            FontUtils.setCustomFont(totalBalanceFontName, binding.tvTotalPoints, context)

            // Computed as total minus required with no clamp, so 12 and 10 give 2, while 5 and 8
            // give -3.
            val remainingStamp = "%s: %d".format(getTranslatedValue(getString(R.string.rw_remaining_stamps)), mStampCount - mRequireStamp)
            binding.tvRemainingStamp.text = remainingStamp
            // Reuses the total-balance color, size and font, so both stamp labels look the same.
            binding.tvRemainingStamp.setTextColor(ColorUtils.parseColor(totalBalanceColor))
            if (totalBalanceObj.has("Font_size")) binding.tvRemainingStamp.setTextSize(TypedValue.COMPLEX_UNIT_SP, totalBalanceSize.toFloat())
            FontUtils.setCustomFont(totalBalanceFontName, binding.tvRemainingStamp, context)

            // Birthday redemption does not spend stamps, so both counts are hidden for it.
            if (isBirthdayRedeem) {
                binding.tvTotalPoints.visibility = View.GONE
                binding.tvRemainingStamp.visibility = View.GONE
            }else{
                binding.tvTotalPoints.visibility = View.VISIBLE
                binding.tvRemainingStamp.visibility = View.VISIBLE
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Chars at or below ' ' (spaces, tabs, newlines, control chars) are stripped from both ends.
     * For example "\t 1234 \n" becomes "1234". An empty or all-blank entry leaves start past
     * end, so the substring is empty and the toast fires without any request.
     */
    private fun createRedemption() {
        var passcode = binding.etPasscode.getText().toString()

        // Trim leading and trailing characters up to ' ' (whitespace and control characters)
        var start = 0
        var end = passcode.length - 1

        var startFound = false
        while (start <= end) {
            // Until the first non-blank character is found the loop scans forward from start;
            // after that it scans backward from end.
            val ch = passcode[if (!startFound) start else end]
            val isSpace = ch <= ' '
            if (!startFound) {
                if (!isSpace) {
                    startFound = true
                } else {
                    start++
                }
            } else {
                if (!isSpace) {
                    break
                } else {
                    end--
                }
            }
        }
        // end + 1 is the exclusive end index, so the last kept character is included.
        passcode = passcode.subSequence(start, end + 1).toString()
        if (passcode.isEmpty()) {
            Toast.makeText(parentActivity, getTranslatedValue(getString(R.string.please_enter_valid_passcode)), Toast.LENGTH_SHORT).show()
            return
        }

        // The session token goes into the query string, and the result is then substituted into
        // the base URL together with the app id.
        val token = "redeems?token=%s".format(AppCore.getInstance().token)

        val requestUrl = String.format(APIEndpoints.REWARD_BASE_URL2, token, AppCore.getInstance().appSettings.appID)

        val requestData = JSONObject()
        try {
            requestData.put("passcode", passcode)
            // Birthday requests send the reward type and the device time zone id instead of a
            // bonus id; in org.json, put with a null value removes the key, so a null bonus id
            // leaves bonus_id out.
            if (isBirthdayRedeem){
                requestData.put("reward_redeem_for", "birthday_reward")
                val timeZone = TimeZone.getDefault()
                requestData.put("user_timezone",timeZone?.id)
            }else {
                requestData.put("bonus_id", mBonusID)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val fromActivity = parentActivity
        // The progress indicator is turned on here, and each of the two listeners turns it off
        // again.
        fromActivity?.showProgress(true)

        val postRequest = JsonObjectRequest(Request.Method.POST, requestUrl, requestData, Response.Listener { response ->
            Log.w(REQ_TAG, "Creating Redemption Successful")

            try {
                // Status 0 means failure, and any other integer means success; a missing status is
                // caught, and progress is still hidden below.
                showResultView(response.getInt("status"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            parentActivity?.showProgress(false)
        }, Response.ErrorListener { error ->
            error?.printStackTrace()
            // Every network or HTTP error gets the same generic toast; the error details are only
            // printed.
            Toast.makeText(parentActivity, getTranslatedValue(parentActivity?.getString(R.string.error)), Toast.LENGTH_SHORT).show()
            parentActivity?.showProgress(false)
        })

        // The tag lets the request be cancelled through the queue's cancelAll by tag.
        postRequest.tag = REQ_TAG
        requestQueue?.add(postRequest)
    }

    private fun showResultView(status: Int) {
        val appSettings = AppCore.getInstance().appSettings
        try {
            val settingsObj = JSONObject(appSettings.rewardSettingJson)
            val messageObj = settingsObj.getJSONObject("Messages")
            // The field is cleared before the message lookup, so it is empty even if the lookup
            // throws.
            binding.etPasscode.setText("")

            if (status == 0) {
                val tempObj = messageObj.getJSONObject("REDEEM_FAILED")
                val redeemFailedText = tempObj.getString("Text")
                // Both branches add the result under the same tag and pass 0; only the success
                // flag and the text differ.
                parentActivity?.addFragment(RwResultViewFragment.newInstance(getTranslatedValue(redeemFailedText), 0, false, isFromTabMenu), "RESULT_FRM")
            } else {
                val tempObj = messageObj.getJSONObject("REDEEM_SUCCESSFUL")
                val redeemSuccessText = tempObj.getString("Text")
                parentActivity?.addFragment(RwResultViewFragment.newInstance(getTranslatedValue(redeemSuccessText), 0, true, isFromTabMenu), "RESULT_FRM")
            }


        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Left empty, so app-state callbacks have no effect on this screen.
     */
    override fun onAppStateCall() {
    }

    companion object {
        private val REQ_TAG = "RW_CREATE_REDEEM_FRM"

        private val ARG_BONUS_ID = "bonus_id"
        private val ARG_STAMP_COUNT = "stamp_counts"

        /**
         * Stores the bonus id and required stamps in the arguments; isFromTabMenu is set on the
         * instance itself.
         */
        fun newInstance(bonusID: String?, stampCount: Int, isFromTabMenu: Boolean): RwRedeemFragment {
            val fragment = RwRedeemFragment()

            val args = Bundle()
            args.putString(ARG_BONUS_ID, bonusID)
            args.putInt(ARG_STAMP_COUNT, stampCount)
            fragment.isFromTabMenu = isFromTabMenu
            fragment.arguments = args

            return fragment
        }

        fun newInstance(isBirthdayRedeem: Boolean, isFromTabMenu: Boolean): RwRedeemFragment {
            val fragment = RwRedeemFragment()
            fragment.isFromTabMenu = isFromTabMenu
            fragment.isBirthdayRedeem = isBirthdayRedeem
            // With null arguments, onCreate skips its bundle reads, leaving mBonusID null and
            // mRequireStamp 0.
            fragment.arguments = null
            return fragment
        }
    }

}
