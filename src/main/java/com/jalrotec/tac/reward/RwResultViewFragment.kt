/*
 * Shows the outcome of a reward check-in or redeem. The factory puts the message, stamp count and
 * success flag into the arguments, and onCreate reads them back. onCreateView shows the message,
 * makes this fragment the listener for both buttons, and shows only the continue row on success or
 * only the try-again row on failure. The reward settings JSON then restyles the background, the
 * message and both buttons, and may replace the message text. Try again pops one back-stack entry;
 * continue clears the stack and returns to the reward home.
 */
package com.jalrotec.tac.reward

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.databinding.FragmentRwResultViewBinding
import com.jalrotec.tac.home.HomeFragment
import com.jalrotec.tac.subTabMenu.TabMenuFragment
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class RwResultViewFragment : HomeFragment(), View.OnClickListener {
    private var mResultMessage: String? = null
    private var isSuccess = false
    private var nStamps = 0

    private lateinit var binding: FragmentRwResultViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Missing keys fall back to defaults: the stamp count becomes 0 and the success flag
            // becomes false. A fragment built without arguments therefore acts as a failed redeem
            // and shows the try-again row.
            mResultMessage = requireArguments().getString(ARG_RESULTS_MSG)
            nStamps = requireArguments().getInt(ARG_STAMPS, 0)
            isSuccess = requireArguments().getBoolean(ARG_SUCCESS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRwResultViewBinding.inflate(inflater, container, false)

        // This is the text passed in by the caller. parseSettingAndUpdateUI replaces it only when
        // the settings hold a Text entry for the matching result tag.
        binding.tvResultMessage.setText(mResultMessage)
        binding.btnTryAgain.setOnClickListener(this)
        binding.btnContinue.setOnClickListener(this)
        if (isSuccess) {
            binding.llTryAgain.visibility = View.GONE
            binding.llContinue.visibility = View.VISIBLE
        } else {
            binding.llTryAgain.visibility = View.VISIBLE
            binding.llContinue.visibility = View.GONE
        }
        // Styling runs after the rows' visibility is set. A JSONException part way through keeps
        // the styling already applied and skips the rest.
        parseSettingAndUpdateUI()
        return binding.root
    }

    override fun onAppStateCall() {}

    override fun onClick(v: View?) {
        if (v != null) {
            // With no parent activity the manager is null, so neither button pops anything.
            val fragmentManager = if (parentActivity == null) null else parentActivity!!.supportFragmentManager
            if (v.getId() == binding.btnTryAgain.getId()) {
                fragmentManager?.popBackStack()
            } else if (v.getId() == binding.btnContinue.getId()) {
                // Pops once for each entry counted here. For example, 3 entries give 3 pops, which
                // empties the stack before the reward home is shown.
                val backStackCount = fragmentManager?.backStackEntryCount ?: 0
                if (backStackCount > 0) {
                    for (i in 0 until backStackCount) {
                        fragmentManager?.popBackStack()
                    }
                }
                // From the tab menu, the tab menu fragment shows the reward home. Otherwise the
                // activity is flagged to continue, shows a new RwHomeFragment and makes its
                // settings button visible.
                if (isFromTabMenu) {
                    TabMenuFragment.getInstance()?.callRewardHomeScreen()
                } else {
                    parentActivity?.setContinueReward(true)
                    parentActivity?.replaceFragment(RwHomeFragment(isFromTabMenu), "Rw_Home_Frm")
                    val btnSetting = parentActivity?.binding?.btnSetting
                    btnSetting?.visibility = View.VISIBLE
                }
            } else {
                // Only the two buttons register this listener, so any other id means the listener
                // was wired to a view this fragment does not handle.
                throw IllegalArgumentException(this.javaClass.simpleName + " onClick: Unknown ID")
            }
        }
    }

    private fun parseSettingAndUpdateUI() {
        // A malformed string, or a missing key read with a get call, throws JSONException, which
        // is caught at the end of this method.
        val settings = AppCore.getInstance().appSettings.getRewardSettingJson()
        try {
            val jsonObject = JSONObject(settings)
            val rwCardJsonObject = jsonObject.getJSONObject("Rewards_Card")
            val bgColorCode = rwCardJsonObject.getString("Background_Color")
            binding.root.setBackgroundColor(ColorUtils.parseColor(bgColorCode))
            val resultMessageJsonObject = jsonObject.getJSONObject("Messages")
            // The Messages key: check-in results carry their stamp count, redeem results 0.
            var resultTag = (if (nStamps > 0) "CHECKIN_" else "REDEEM_") + (if (isSuccess) "SUCCESSFUL" else "FAILED")
            var plural: String? = null
            if (isSuccess) {
                // A successful check-in with stamps shows the stamp count with its singular or plural label
                if (nStamps > 0) {
                    resultTag = "CHECKIN_SUCCESSFUL"
                }
                // A success with zero stamps (a redeem) gets no plural label.
                if (nStamps == 1) {
                    plural = "Singular"
                } else if (nStamps > 1) {
                    plural = "Plural"
                }
            }
            // When the tag is absent, the message keeps the caller's text and the layout's own
            // color, size and font.
            if (resultMessageJsonObject.has(resultTag)) {
                val jObj = resultMessageJsonObject.getJSONObject(resultTag)
                val fontSize = jObj.getInt("Font_Size")
                val colorCode = jObj.getString("Color")
                if (jObj.has("Text")) {
                    val resultMessageText = getTranslatedValue(jObj.getString("Text"))
                    // A plural label replaces the Text value with the count and the translated
                    // label. For example, 3 stamps show "3 " followed by the translated Plural
                    // entry.
                    if (plural != null) {
                        val pluralText = getTranslatedValue(jObj.getString(plural))
                        binding.tvResultMessage.text = String.format(Locale.ENGLISH, "%s %s", nStamps, pluralText)
                    } else {
                        binding.tvResultMessage.text = resultMessageText
                    }
                }
                // Font is read after the text is set. If it is missing, the new text stays but the
                // color, size and font are left unchanged.
                val fontType = jObj.getString("Font")
                binding.tvResultMessage.setTextColor(ColorUtils.parseColor(colorCode))
                binding.tvResultMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
                FontUtils.setCustomFont(fontType, binding.tvResultMessage, context)
            }
            // Both buttons are styled whether or not their row is visible. A missing key under
            // TRY_AGAIN also skips all CONTINUE styling.
            val buttonJsonObject = jsonObject.getJSONObject("Buttons")
            val tryAgainJsonObject = buttonJsonObject.getJSONObject("TRY_AGAIN")
            val tryAgainText = getTranslatedValue(tryAgainJsonObject.getString("Text"))
            val tryAgainFontSize = tryAgainJsonObject.getInt("Font_Size")
            val tryAgainColorCode = tryAgainJsonObject.getString("Color")
            val tryAgainBGColorCode = tryAgainJsonObject.getString("Background_Color")
            val tryAgainFontType = tryAgainJsonObject.getString("Font")
            binding.btnTryAgain.setBackgroundColor(ColorUtils.parseColor(tryAgainBGColorCode))
            binding.btnTryAgain.text = tryAgainText
            binding.btnTryAgain.setTextSize(TypedValue.COMPLEX_UNIT_SP, tryAgainFontSize.toFloat())
            binding.btnTryAgain.setTextColor(ColorUtils.parseColor(tryAgainColorCode))
            FontUtils.setCustomFont(tryAgainFontType, binding.btnTryAgain, context)
            val continueJsonObject = buttonJsonObject.getJSONObject("CONTINUE")
            val continueText = getTranslatedValue(continueJsonObject.getString("Text"))
            val continueFontSize = continueJsonObject.getInt("Font_Size")
            val continueColorCode = continueJsonObject.getString("Color")
            val continueBGColorCode = continueJsonObject.getString("Background_Color")
            val continueFontType = continueJsonObject.getString("Font")
            binding.btnContinue.setBackgroundColor(ColorUtils.parseColor(continueBGColorCode))
            binding.btnContinue.text = continueText
            binding.btnContinue.setTextSize(TypedValue.COMPLEX_UNIT_SP, continueFontSize.toFloat())
            binding.btnContinue.setTextColor(ColorUtils.parseColor(continueColorCode))
            FontUtils.setCustomFont(continueFontType, binding.btnContinue, context)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val ARG_RESULTS_MSG = "results_message"
        private const val ARG_STAMPS = "stamps"
        private const val ARG_SUCCESS = "is_success"

        /**
         * The stamp count selects between check-in and redeem tags: values above 0 count as a
         * check-in. isFromTabMenu is set directly on the instance rather than in the arguments
         * bundle.
         */
        fun newInstance(strResults: String?, nStamps: Int, isSuccess: Boolean, isFromTabMenu: Boolean): RwResultViewFragment {
            val fragment = RwResultViewFragment()
            val args = Bundle()
            args.putString(ARG_RESULTS_MSG, strResults)
            args.putInt(ARG_STAMPS, nStamps)
            args.putBoolean(ARG_SUCCESS, isSuccess)
            fragment.arguments = args
            fragment.isFromTabMenu = isFromTabMenu
            return fragment
        }
    }
}
