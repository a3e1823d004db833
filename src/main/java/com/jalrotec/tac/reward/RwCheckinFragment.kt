/*
 * Runs a reward check-in screen. Setup reads the reward settings JSON from AppCore to style the
 * title and button and to fill a spinner with point counts from a minimum to a maximum in fixed
 * steps. Pressing the button checks that a passcode was typed, takes the count from the selected
 * spinner item into strPoints and POSTs both through a Volley queue. When a response arrives,
 * showResultView reads strPoints again to pick the message and open a result fragment. The limit
 * fields start at defaults in setupUI, and parseSettingAndUpdateUI then replaces them before it
 * builds the spinner.
 */
package com.jalrotec.tac.reward

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonObjectRequest
import com.jalrotec.tac.APIEndpoints
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.databinding.FragmentRwCheckinBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.home.HomeFragment
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.FontUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale

class RwCheckinFragment : HomeFragment {
    
    private lateinit var binding: FragmentRwCheckinBinding
    private var minValue: Int = 0
    private var maxValue: Int = 0
    private var stepValue: Int = 0
    /**
     * Holds the count text of the latest submission; showResultView reads it when that request's
     * response arrives.
     */
    private var strPoints: String? = null
    /**
     * Set in onCreate; if it is null, the safe call at the end of callAddStampApi queues nothing
     * and the progress indicator stays shown.
     */
    private var requestQueue: RequestQueue? = null

    constructor() : super()

    constructor(isFromTabMenu: Boolean) : super() {
        setFromTabMenu(isFromTabMenu)
    }
     
    companion object {
        /**
         * Tag set on each check-in request so the queue can identify this screen's requests.
         */
        const val REQ_TAG = "REWARD_CHECKIN_FRM"
    }
     
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestQueue = RequestQueueSingleton.getInstance(getParentActivity()?.applicationContext).getRequestQueue()
    }
     
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRwCheckinBinding.inflate(inflater, container, false)
        // setupUI reaches binding, so it must run after inflate and before the root is returned.
        setupUI()
        return binding.root
    }
     
    override fun onAppStateCall() {
    }
    
    private fun setupUI() {
        // These defaults remain only for the limits that parseSettingAndUpdateUI does not reach
        // before a JSONException ends it.
        minValue = 1
        maxValue = 20
        stepValue = 5
        
        // Scrolls the scroll view to its bottom 200 ms after the passcode field gains focus; the
        // click listener below repeats this because clicking a field that already has focus fires
        // no focus change.
        binding.etPasscode.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.scrollView.postDelayed({
                    binding.scrollView.fullScroll(View.FOCUS_DOWN)
                }, 200)
            }
        }
        
        binding.etPasscode.setOnClickListener {
            binding.scrollView.postDelayed({
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }, 200)
        }
        
        // Selection changes need no handling, because the selected item is read only when the
        // button is pressed.
        binding.spinnerStamp.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        
        binding.btnStampMe.setOnClickListener {
            getParentActivity()?.let { activity ->
                CommonUtils.hideKeyboardFrom(activity, activity.currentFocus)
            }
            callAddStampApi()
        }
        
        parseSettingAndUpdateUI()
    }
    
    private fun parseSettingAndUpdateUI() {
        // A JSONException from any required key ends this method, so every step after it is
        // skipped; for example, a missing "Buttons" object leaves the button unstyled. A
        // non-numeric "Type" throws NumberFormatException from toInt, which this catch does not
        // handle.
        val appSetting = AppCore.getInstance().appSettings.rewardSettingJson
        try {
            binding.etPasscode.hint = getTranslatedValue(getString(R.string.pass_code))
            val jsonSetting = JSONObject(appSetting)
            val punchCardSystem = jsonSetting.getJSONObject("Punch_Card_System")
            val userPunchCardSystem = punchCardSystem.getJSONObject("User_Punch_Card_System")
            val strType = userPunchCardSystem.getString("Type")
            val pointCardType = strType.toInt()
            val messages = jsonSetting.getJSONObject("Messages")
            val cashier = messages.getJSONObject("CASHIER")
            val textMessage = cashier.getString("Text")
            binding.tvTitle.text = getTranslatedValue(textMessage)
            val fontSize = cashier.getInt("Font_Size")
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
            val strColor = cashier.getString("Color")
            binding.tvTitle.setTextColor(ColorUtils.parseColor(strColor))
            val fontName = cashier.getString("Font")
            FontUtils.setCustomFont(fontName, binding.tvTitle, getParentActivity())
            val stampData = jsonSetting.getJSONObject("Points_Per_Check_In")
            // Each limit falls back on its own, because getInt throws when the key is missing or
            // not numeric.
            try {
                minValue = stampData.getInt("Minimum")
            } catch (e: Exception) {
                minValue = 1
            }
            
            try {
                maxValue = stampData.getInt("Maximum")
            } catch (e: Exception) {
                maxValue = 10
            }
            
            try {
                // An increment of zero or less becomes 1, since a step of zero would never carry
                // value past maxValue and the loop would not end.
                stepValue = stampData.getInt("Increment").takeIf { it > 0 } ?: 1
            } catch (e: Exception) {
                stepValue = 1
            }
            
            val rewardsCard = jsonSetting.getJSONObject("Rewards_Card")
            val strBK = rewardsCard.getString("Background_Color")
            binding.root.setBackgroundColor(ColorUtils.parseColor(strBK))
            val pointCardCheckInName: JSONObject
            // A Type of 2 takes the points-card names; any other number takes the punch-card
            // names.
            if (pointCardType == 2) {
                pointCardCheckInName = rewardsCard.getJSONObject("Points_Card_Check_In_Name")
            } else {
                pointCardCheckInName = rewardsCard.getJSONObject("Punch_Card_Check_In_Name")
            }
            val strValues = ArrayList<String>()
            var value = minValue
            // Example: Minimum 1, Maximum 20, Increment 5 gives 1, 6, 11 and 16, because 21 fails
            // the bound. Only a value of exactly 1 uses the Singular name.
            while (value <= maxValue) {
                if (value == 1) {
                    val s = String.format(Locale.ENGLISH, "%d %s", value, getTranslatedValue(pointCardCheckInName.getString("Singular")))
                    strValues.add(s)
                } else {
                    val s = String.format(Locale.ENGLISH, "%d %s", value, getTranslatedValue(pointCardCheckInName.getString("Plural")))
                    strValues.add(s)
                }
                value += stepValue
            }
            
            // When the minimum is above the maximum the loop adds nothing, so one "1 <Singular>"
            // entry keeps the spinner from being empty.
            if (strValues.size == 0) {
                val s = String.format(Locale.ENGLISH, "%d %s", 1, getTranslatedValue(pointCardCheckInName.getString("Singular")))
                strValues.add(s)
            }
            
            // With no parent activity the adapter is null, and the spinner is left without items.
            val adapter = getParentActivity()?.let { activity ->
                ArrayAdapter(activity, android.R.layout.simple_spinner_item, strValues.toTypedArray())
            }
            adapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerStamp.adapter = adapter
            val buttons = jsonSetting.getJSONObject("Buttons")
            val checkIn = buttons.getJSONObject("CHECK_IN")
            val checkInText = checkIn.getString("Text")
            val checkInFontSize = checkIn.getInt("Font_Size")
            val checkInColor = checkIn.getString("Color")
            val checkInFont = checkIn.getString("Font")
            val checkInBK = checkIn.getString("Background_Color")
            binding.btnStampMe.setBackgroundColor(ColorUtils.parseColor(checkInBK))
            binding.btnStampMe.text = getTranslatedValue(checkInText)
            binding.btnStampMe.setTextSize(TypedValue.COMPLEX_UNIT_SP, checkInFontSize.toFloat())
            binding.btnStampMe.setTextColor(ColorUtils.parseColor(checkInColor))
            FontUtils.setCustomFont(checkInFont, binding.btnStampMe, getParentActivity())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    
    private fun showResultView(success: Int) {
        // The passcode is cleared whatever the outcome.
        binding.etPasscode.setText("")
        val strRewardSetting = AppCore.getInstance().appSettings.rewardSettingJson
        try {
            val messages = JSONObject(strRewardSetting).getJSONObject("Messages")
            val points = strPoints?.toInt()
            // Picks the Singular text only when the submitted count is exactly 1; only the success
            // message uses it.
            val messageType = if (points == 1) "Singular" else "Plural"
            // A status of 0 means failure; any other value leads to the success branch. Both open
            // the result fragment under the tag "RESULT_FRM" and pass it the count, the success
            // flag and isFromTabMenu.
            if (success == 0) {
                val resMsg = messages.getJSONObject("CHECKIN_FAILED").getString("Text")
                getParentActivity()?.addFragment(
                    points?.let { pts ->
                        RwResultViewFragment.newInstance(getTranslatedValue(resMsg), pts, false, isFromTabMenu)
                    },
                    "RESULT_FRM"
                )
            } else {
                val resMsg = messages.getJSONObject("CHECKIN_SUCCESSFUL").getString(messageType)
                getParentActivity()?.addFragment(
                    points?.let { pts ->
                        RwResultViewFragment.newInstance(getTranslatedValue(resMsg), pts, true, isFromTabMenu)
                    },
                    "RESULT_FRM"
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    
    private fun callAddStampApi() {
        // The trim predicate removes spaces and control characters from both ends, so input made
        // only of whitespace counts as empty.
        val strPasscode = binding.etPasscode.text.toString().trim { it <= ' ' }
        if (strPasscode.isEmpty()) {
            Toast.makeText(getParentActivity(), getTranslatedValue(getString(R.string.please_enter_valid_passcode)), Toast.LENGTH_SHORT).show()
            return
        }
        
        // Spinner items read "<count> <name>"; the count is the first word
        strPoints = try {
            // A selected item such as "6 Stamps" yields "6". A null selection makes toString
            // throw, and the catch falls back to "1".
            binding.spinnerStamp.selectedItem.toString().split(" ")[0]
        } catch (e: Exception) {
            e.printStackTrace()
            "1"
        }
        
        // The token goes into the query string, and this path, which ends in "&", is formatted
        // into REWARD_BASE_URL2 together with the app ID.
        val apiPath = String.format("checkin?token=%s&", AppCore.getInstance().token)
        val API = String.format(APIEndpoints.REWARD_BASE_URL2, apiPath, AppCore.getInstance().appSettings.appID)
        val jsonPostData = JSONObject()
        try {
            jsonPostData.put("passcode", strPasscode)
            // Points are sent as the string taken from the spinner, not as a number.
            jsonPostData.put("points", strPoints)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        
        // The progress indicator is shown before queuing, and both callbacks hide it again.
        getParentActivity()?.showProgress(true)
        val request = JsonObjectRequest(Request.Method.POST, API, jsonPostData,
            { response ->
                try {
                    // A response without an integer "status" shows the parser's message and is
                    // then handled as a failure.
                    val status = response.getInt("status")
                    showResultView(status)
                } catch (e: JSONException) {
                    Toast.makeText(getParentActivity(), e.localizedMessage, Toast.LENGTH_SHORT).show()
                    showResultView(0)
                }
                getParentActivity()?.showProgress(false)
            },
            { error ->
                error?.printStackTrace()
                // A network or server error shows only a toast; no result fragment is opened, and
                // the passcode stays in the field.
                Toast.makeText(getParentActivity(), getTranslatedValue(getParentActivity()?.getString(R.string.check_in_error)), Toast.LENGTH_SHORT).show()
                getParentActivity()?.showProgress(false)
            }
        )
        request.tag = REQ_TAG
        requestQueue?.add(request)
    }
}
