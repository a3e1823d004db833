/*
 * Shows the rewards home card: it fetches the user's point total from the reward API, then styles
 * and fills the card from the reward settings JSON kept in the app settings. Control runs from
 * onCreate (request queue) to onCreateView (sizing, click listeners, hidden counters, fetch), then
 * to the request callback, updateUI and showStampItems, with mTotalPoints as the state the last
 * two read. Depending on the punch card type, the card shows either a stamp grid with counts
 * toward the next reward or a plain point count. updateUI can also ask for a missing birthday,
 * save it through AddBirthdayViewModel and fetch the points again, or show a birthday reward
 * button. Button clicks open the check-in, rewards or birthday redeem screens in the parent
 * activity.
 */
package com.jalrotec.tac.reward

import android.app.AlertDialog
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.squareup.picasso.Picasso
import com.jalrotec.tac.APIEndpoints
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.common.entities.AppSettings
import com.jalrotec.tac.common.style.TACDialog
import com.jalrotec.tac.databinding.FragmentRwHomeBinding
import com.jalrotec.tac.home.HomeFragment
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.CommonUtils
import com.jalrotec.tac.utils.FontUtils

import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

/**
 * Also acts as the click listener for its own buttons, so every registered button must have a case
 * in onClick.
 */
class RwHomeFragment() : HomeFragment(), View.OnClickListener {
    private lateinit var binding: FragmentRwHomeBinding
    /**
     * Point total from the last successful fetch; it is 0 until then, and updateUI and
     * showStampItems both derive their counts from it.
     */
    private var mTotalPoints = 0
    private var requestQueue: RequestQueue? = null
    private var showBirthdayPopup = false
    /**
     * Comes from the server's is_reward_birthday_enabled flag. It only matters when the birthday
     * prompt is enabled and a date of birth is already stored.
     */
    private var showRedeemBirthdayRewardButton = false
    private var birthdayMessage = ""
    /**
     * API-formatted date picked in the birthday dialog, held between the fragment result and the
     * view model's response so it can be stored on success.
     */
    private var dateOfBirth: String? = null

    private lateinit var addBirthdayViewModel: AddBirthdayViewModel

    /**
     * The no-argument constructor stays for the framework; this one only records whether the
     * screen came from the tab menu, and that flag is passed on to every fragment opened from
     * onClick.
     */
    constructor(isFromTabMenu: Boolean) : this() {
        this.isFromTabMenu = isFromTabMenu
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before onCreateView runs getTotalPoints; while the queue is null, the
        // request is never added and the root stays hidden behind the progress indicator.
        requestQueue = RequestQueueSingleton.getInstance(
            parentActivity?.applicationContext
        ).requestQueue
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRwHomeBinding.inflate(inflater, container, false)

        // Sizes are applied in post so the layout params exist. Integer division happens first: a
        // 1080 px wide device gives 1080 / 5 * 2 = 432 px height at full width.
        binding.ivHeaderLogo.post {
            val lp = binding.ivHeaderLogo.layoutParams

            lp.width = AppCore.getInstance().deviceWidth
            lp.height = AppCore.getInstance().deviceWidth / 5 * 2
            binding.ivHeaderLogo.layoutParams = lp
        }

        binding.ivIcon.post {
            val lp = binding.ivIcon.layoutParams

            // Square icon a third of the device width, for example 360 x 360 px on a 1080 px
            // device.
            lp.width = AppCore.getInstance().deviceWidth / 3
            lp.height = AppCore.getInstance().deviceWidth / 3
            binding.ivIcon.layoutParams = lp
        }

        binding.btnStampMe.setOnClickListener(this)
        binding.btnRedeem.setOnClickListener(this)
        binding.btnBirthdayRedeem.setOnClickListener(this)
        // Counters stay invisible until updateUI fills them, so default layout text never flashes
        // before the data arrives.
        binding.tvStampCount.visibility = View.INVISIBLE
        binding.tvRewardCount.visibility = View.INVISIBLE
        binding.tvUntilTitle.visibility = View.INVISIBLE

        getTotalPoints()

        return binding.root
    }

    /**
     * Routes clicks by view id; both redeem buttons open fragments tagged "RwRewards_Frm", one as
     * the plain rewards list and one as RwRedeemFragment in birthday mode.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.btnSetting -> {
                // Handles the activity's gear button id, opening the settings dialog with the
                // activity's own tab-menu reward flag.
                parentActivity?.apply { RwSettingDialog(this, isTabMenuRewardDisplayed).show() }
            }

            binding.btnStampMe.id -> {
                parentActivity?.addFragment(RwCheckinFragment(isFromTabMenu), "CheckIn_Frm")
            }

            binding.btnRedeem.id -> {
                parentActivity?.addFragment(RwRewardsFragment(isFromTabMenu), "RwRewards_Frm")
            }

            binding.btnBirthdayRedeem.id -> {
                parentActivity?.addFragment(
                    RwRedeemFragment.newInstance(
                        true,
                        isFromTabMenu
                    ), "RwRewards_Frm"
                )
            }

            else -> {
                // Any id without a case throws and crashes the app, so a new button wired to this
                // listener needs its own branch first.
                throw IllegalArgumentException("${javaClass.simpleName} onClick: Unknown ID")
            }
        }
    }

    /**
     * Builds the points URL from the token, the device's default time zone id and the app id,
     * hides the card, and fills it only once the response arrives.
     */
    private fun getTotalPoints() {
        val timezone = TimeZone.getDefault()
        val getURL = String.format(
            APIEndpoints.REWARD_BASE_URL2,
            String.format(
                "points?token=%s&user_timezone=%s", AppCore.getInstance().token,
                timezone?.id
            ), AppCore.getInstance().appSettings.appID
        )

        // The whole card is hidden while loading; both the success and error listeners make it
        // visible again and turn off the progress indicator.
        binding.root.visibility = View.GONE
        parentActivity?.showProgress(true)

        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.GET, getURL, null,
            Response.Listener { response ->
                Log.w(REQ_TAG, "Creating Redemption Successful")
                try {
                    // org.json's getString also returns numeric values as text, so a status sent
                    // as 1 or "1" both reach the success branch. Any other status sends the user
                    // to login.
                    when (response.getString("status").toInt()) {
                        1 -> {
                            mTotalPoints = response.getInt("point")
                            AppCore.getInstance().setTotalRWPoints(mTotalPoints)
                            // Missing flag counts as false, which keeps the birthday redeem button
                            // hidden.
                            showRedeemBirthdayRewardButton =
                                response.optBoolean("is_reward_birthday_enabled", false)
                            updateUI()
                        }

                        else -> {
                            gotoLogin()
                        }
                    }
                } catch (e: JSONException) {
                    // A malformed success response only logs; the card is still shown, with
                    // whatever text the layout or an earlier updateUI left.
                    e.printStackTrace()
                }
                binding.root.visibility = View.VISIBLE
                parentActivity?.showProgress(false)
            },
            Response.ErrorListener { error ->
                error?.printStackTrace()
                Toast.makeText(
                    parentActivity,
                    getTranslatedValue(parentActivity?.getString(R.string.error)),
                    Toast.LENGTH_SHORT
                ).show()
                binding.root.visibility = View.VISIBLE
                parentActivity?.showProgress(false)
                // Network or HTTP failures show a translated error toast and then run the same
                // login check as a non-1 status.
                gotoLogin()
            })
        // The tag lets requests from this screen be found or cancelled together through the queue.
        jsonObjectRequest.tag = REQ_TAG
        requestQueue?.add(jsonObjectRequest)
    }

    private fun gotoLogin() {
        // Passes fixed flags to the activity's login check; what each one means is decided by
        // checkLoginRequired.
        parentActivity?.checkLoginRequired(true, true, true, false)
    }

    /**
     * Re-parses the reward settings JSON on every call and styles the card from it. Any missing
     * key or bad value lands in the catch at the end, which skips the remaining styling, the
     * birthday handling and the stamp grid.
     */
    private fun updateUI() {
        binding.overlayView.visibility = View.INVISIBLE
        val appSettings: AppSettings = AppCore.getInstance().appSettings
        val rewardSettingJson = appSettings.rewardSettingJson
        try {
            val rewardSettingObj1 = JSONObject(rewardSettingJson)

            /*  Punch card system   */
            val punchCardsystem = rewardSettingObj1.getJSONObject("Punch_Card_System")
            val punchCardSystem = punchCardsystem.getJSONObject("User_Punch_Card_System")
            val punchCardType = punchCardSystem.getString("Type")
            val punchCardMinCost = punchCardSystem.getString("MinCost")
            // Type selects the card mode (compared with PUNCH_SYSTEM), and MinCost is the number
            // of points one reward costs, used by both the counters and the redeem button style.
            val punch_card_system = Integer.valueOf(punchCardType)
            val punch_card_per_redeem = Integer.valueOf(punchCardMinCost)

            /*  Rewards_Card   */
            val rewardsCardObj = rewardSettingObj1.getJSONObject("Rewards_Card")
            val background_color = rewardsCardObj.getString("Background_Color")
            binding.root.setBackgroundColor(ColorUtils.parseColor(background_color))
            val background_image = rewardsCardObj.getString("Background_Image")
            // Images whose URL ends in default.png are hidden but still loaded; the header and
            // icon follow the same rule.
            if (background_image.endsWith("default.png")) {
                binding.ivBackgroundImage.visibility = View.INVISIBLE
            }
            Picasso.get().load(Uri.parse(background_image)).into(binding.ivBackgroundImage)
            val header_image = rewardsCardObj.getString("Header_Image")
            if (header_image.endsWith("default.png")) {
                binding.ivHeaderLogo.visibility = View.INVISIBLE
            }
            Picasso.get().load(Uri.parse(header_image)).into(binding.ivHeaderLogo)
            val icon_image = rewardsCardObj.getString("Icon_Image")
            Picasso.get().load(Uri.parse(icon_image)).into(binding.ivIcon)
            if (icon_image.endsWith("default.png")) {
                binding.ivIcon.visibility = View.INVISIBLE
            }

            //  Stamp Card
            if (punch_card_system == PUNCH_SYSTEM) {
                var punchCard: JSONObject? = null
                val pointsPunchText: JSONObject
                val rewardsEarnedMessage: JSONObject
                val pointsCardMessage: JSONObject
                punchCard = rewardsCardObj.getJSONObject("Punch_Card_Check_In_Name")
                val punch_card_singular = punchCard.getString("Singular")
                val punch_card_plural = punchCard.getString("Plural")
                // With MinCost 10 and 23 points: rewardCount = 2 and remindCount = 10 - 3 = 7. At
                // exactly 20 points remindCount is 10, a full new card, never 0.
                val rewardCount = mTotalPoints / punch_card_per_redeem
                val remindCount = punch_card_per_redeem - mTotalPoints % punch_card_per_redeem
                binding.tvStampCount.text = String.format(
                    "%d %s",
                    remindCount,
                    if (remindCount == 1) getTranslatedValue(punch_card_singular)
                    else getTranslatedValue(punch_card_plural)
                )
                binding.tvStampCount.visibility = View.VISIBLE
                pointsPunchText = rewardsCardObj.getJSONObject("Points_Punch_Text")
                // The fallback is the current size in pixels, but it is never applied, because the
                // size is set only when Font_Size is present and is then read as sp.
                val stampTextFontSize = pointsPunchText.optInt(
                    "Font_Size",
                    binding.tvStampCount.textSize.toInt()
                )
                val punchCardTitleColor = pointsPunchText.getString("Color")
                val stampTextFont = pointsPunchText.getString("Font")
                binding.tvStampCount.setTextColor(ColorUtils.parseColor(punchCardTitleColor))
                if (pointsPunchText.has("Font_Size")) binding.tvStampCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, stampTextFontSize.toFloat())
                FontUtils.setCustomFont(stampTextFont, binding.tvStampCount, parentActivity)
                rewardsEarnedMessage = rewardsCardObj.getJSONObject("Rewards_Earned_Message")
                val rewards_singular = rewardsEarnedMessage.getString("Singular")
                val rewards_plural = rewardsEarnedMessage.getString("Plural")
                val rewardsTextFontSize =
                    rewardsEarnedMessage.optInt("Font_Size", binding.tvRewardCount.textSize.toInt())
                val rewardsTextColor = rewardsEarnedMessage.getString("Color")
                val rewardsTextFont = rewardsEarnedMessage.getString("Font")
                binding.tvRewardCount.setTextColor(ColorUtils.parseColor(rewardsTextColor))
                binding.tvRewardCount.text = String.format(
                    "%d %s", rewardCount,
                    if (rewardCount == 1) getTranslatedValue(rewards_singular)
                    else getTranslatedValue(rewards_plural)
                )
                if (rewardsEarnedMessage.has("Font_Size")) binding.tvRewardCount.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    rewardsTextFontSize.toFloat()
                )
                FontUtils.setCustomFont(rewardsTextFont, binding.tvRewardCount, parentActivity)
                binding.tvRewardCount.visibility = View.VISIBLE
                pointsCardMessage = rewardsCardObj.getJSONObject("Punch_Card_Message")
                val punchCardMessageFontSize =
                    pointsCardMessage.optInt("Font_Size", binding.tvUntilTitle.textSize.toInt())
                val punchCardMessageColor = pointsCardMessage.getString("Color")
                val punchCardMessageFont = pointsCardMessage.getString("Font")
                val punch_card_message_text = pointsCardMessage.getString("Text")
                if (pointsCardMessage.has("Font_Size")) binding.tvUntilTitle.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    punchCardMessageFontSize.toFloat()
                )
                binding.tvUntilTitle.setTextColor(ColorUtils.parseColor(punchCardMessageColor))
                FontUtils.setCustomFont(punchCardMessageFont, binding.tvUntilTitle, parentActivity)
                binding.tvUntilTitle.visibility = View.VISIBLE
                binding.tvUntilTitle.text = getTranslatedValue(punch_card_message_text)
            } else {
                // Points card mode shows the raw total with a singular or plural label, for
                // example "1 point" against "0 points", and hides the reward counter.
                var pointCard = rewardsCardObj.getJSONObject("Points_Card_Check_In_Name")
                val point_card_singular = pointCard.getString("Singular")
                val point_card_plural = pointCard.getString("Plural")
                binding.tvStampCount.text = String.format(
                    "%d %s", mTotalPoints,
                    if (mTotalPoints == 1) getTranslatedValue(point_card_singular)
                    else getTranslatedValue(point_card_plural)
                )
                binding.tvStampCount.visibility = View.VISIBLE
                // The same variable is reused for three different settings objects: label names,
                // then count text style, then the message under the count.
                pointCard = rewardsCardObj.getJSONObject("Points_Punch_Text")
                if (pointCard.has("Font_Size")) binding.tvStampCount.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    pointCard.optInt("Font_Size", binding.tvStampCount.textSize.toInt()).toFloat()
                )
                binding.tvStampCount.setTextColor(ColorUtils.parseColor(pointCard.getString("Color")))
                FontUtils.setCustomFont(
                    pointCard.getString("Font"),
                    binding.tvStampCount,
                    parentActivity
                )
                binding.tvRewardCount.visibility = View.INVISIBLE
                pointCard = rewardsCardObj.getJSONObject("Point_Card_Message")
                if (pointCard.has("Font_Size")) binding.tvUntilTitle.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    pointCard.optInt(
                        "Font_Size",
                        binding.tvUntilTitle.textSize.toInt()
                    ).toFloat()
                )
                binding.tvUntilTitle.setTextColor(ColorUtils.parseColor(pointCard.getString("Color")))
                FontUtils.setCustomFont(pointCard.getString("Font"), binding.tvUntilTitle, parentActivity)
                binding.tvUntilTitle.text = getTranslatedValue(pointCard.getString("Text"))
                binding.tvUntilTitle.visibility = View.VISIBLE
            }

            /*  Buttons   */
            var buttons: JSONObject = rewardSettingObj1.getJSONObject("Buttons")
            // Styles the check-in button from CHECK_IN; Font_Size is applied in sp only when the
            // key is present, the same pattern used for all text below.
            val checkInObj: JSONObject = buttons.getJSONObject("CHECK_IN")
            binding.btnStampMe.text = getTranslatedValue(checkInObj.getString("Text"))
            if (checkInObj.has("Font_Size")) binding.btnStampMe.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                checkInObj.optInt("Font_Size", binding.btnStampMe.textSize.toInt()).toFloat()
            )
            binding.btnStampMe.setTextColor(ColorUtils.parseColor(checkInObj.getString("Color")))
            FontUtils.setCustomFont(checkInObj.getString("Font"), binding.btnStampMe, parentActivity)
            binding.btnStampMe.setBackgroundColor(ColorUtils.parseColor(checkInObj.getString("Background_Color")))
            val redeemObj: JSONObject
            // The style changes once points reach MinCost. With MinCost 10, 9 points still
            // uses REDEEM_UNSELECTABLE. Only colours and text change; the click is still handled.
            redeemObj = if (mTotalPoints < punch_card_per_redeem) buttons.getJSONObject("REDEEM_UNSELECTABLE")
            else buttons.getJSONObject("REDEEM")

            binding.btnRedeem.text = getTranslatedValue(redeemObj.getString("Text"))
            if (redeemObj.has("Font_Size")) binding.btnRedeem.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                redeemObj.optInt("Font_Size", binding.btnRedeem.textSize.toInt()).toFloat()
            )
            binding.btnRedeem.setTextColor(ColorUtils.parseColor(redeemObj.getString("Color")))
            binding.btnRedeem.setBackgroundColor(ColorUtils.parseColor(redeemObj.getString("Background_Color")))
            FontUtils.setCustomFont(
                redeemObj.getString("Font"),
                binding.btnRedeem,
                parentActivity
            )

            /*  Settings */
            val settingObj = rewardSettingObj1.getJSONObject("Settings")
            val gearColor = settingObj.getJSONObject("Gear_Icon").getString("Color")
            parentActivity?.apply {
                // Inside apply, this.binding is the parent activity's binding, so the gear icon
                // tinted here belongs to the activity, not to this fragment's layout.
                this.binding?.btnSetting?.setColorFilter(ColorUtils.parseColor(gearColor))
            }

            // Both values default when absent: no prompt, and an empty message for the birthday
            // dialog.
            showBirthdayPopup = settingObj.optBoolean("Enable_User_Birthday_Prompt", false)
            birthdayMessage = settingObj.optString("User_Birthday_Prompt_Text", "")

            if (showBirthdayPopup) {
                val userDateOfBirth = AppCore.getInstance().dateOfBirth

                // The prompt appears only while no date of birth is stored. Once one is saved,
                // later updateUI calls take the birthday reward button branch instead.
                if (userDateOfBirth.isNullOrEmpty()) {
                    val birthdayDialog =
                        DialogJoesIceBirthday.showDialog(parentFragmentManager)

                    // The view model is scoped to this fragment's store, so repeated updateUI
                    // calls get the same instance back.
                    addBirthdayViewModel =
                        ViewModelProvider(
                            viewModelStore,
                            (CommonUtils.getViewModelFactory())
                        )[AddBirthdayViewModel::class.java]

                    addBirthdayViewModel.errorHandler.observe(viewLifecycleOwner) { message ->
                        TACDialog.showErrorDialog(parentActivity, message)
                    }

                    addBirthdayViewModel.unauthorizedUserHandler.observe(viewLifecycleOwner) { message ->
                        TACDialog.showErrorDialog(parentActivity, message)
                    }

                    // Any response triggers a fresh points fetch, which runs updateUI again. Only
                    // a true result stores the date, shows the birthday message if the date is
                    // today, and closes the dialog.
                    addBirthdayViewModel.responseObtained.observe(viewLifecycleOwner) {
                        getTotalPoints()
                        if (it) {
                            AppCore.getInstance().dateOfBirth = dateOfBirth

                            if (CommonUtils.checkIfDateIsToday(dateOfBirth.toString())) {
                                AlertDialog.Builder(parentActivity)
                                    .setMessage(birthdayMessage)
                                    .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                                        dialog.dismiss()
                                    }
                                    .create()
                                    .show()
                            }

                            birthdayDialog.dismiss()
                        }
                    }

                    // The dialog reports the picked date as a fragment result under
                    // "date_of_birth". The date is converted to the API format and sent only when
                    // a login token exists; without one, nothing is saved and the dialog stays
                    // open.
                    parentFragmentManager.setFragmentResultListener(
                        "date_of_birth", viewLifecycleOwner
                    ) { requestKey, result ->
                        if (requestKey == "date_of_birth") {
                            val date = result.getString("date_of_birth")

                            if (date != null) {
                                dateOfBirth = CommonUtils.convertDateForApi(date)

                                val token = AppCore.getInstance().token

                                if (!token.isNullOrEmpty()) {
                                    addBirthdayViewModel.addBirthday(
                                        appSettings.appID,
                                        AppCore.getInstance().token,
                                        dateOfBirth.toString()
                                    )
                                }
                            }

                            Log.d(
                                "date_of_birth",
                                "updateUI: ${result.getString("date_of_birth")}"
                            )
                        }
                    }
                } else if (showRedeemBirthdayRewardButton) {
                    // Shown only when a birthday is already stored and the server enabled the
                    // birthday reward; its style comes from REDEEM_BIRTHDAY_REWARD in the Buttons
                    // object.
                    binding.btnBirthdayRedeem.visibility = View.VISIBLE
                    val redeemForBirthdayObj =
                        rewardSettingObj1.getJSONObject("Buttons").getJSONObject("REDEEM_BIRTHDAY_REWARD")

                    binding.btnBirthdayRedeem.text = getTranslatedValue(redeemForBirthdayObj.getString("Text"))
                    if (redeemForBirthdayObj.has("Font_Size")) binding.btnBirthdayRedeem.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        redeemForBirthdayObj.optInt("Font_Size", binding.btnBirthdayRedeem.textSize.toInt()).toFloat()
                    )
                    binding.btnBirthdayRedeem.setTextColor(ColorUtils.parseColor(redeemForBirthdayObj.getString("Color")))
                    binding.btnBirthdayRedeem.setBackgroundColor(
                        ColorUtils.parseColor(
                            redeemForBirthdayObj.getString("Background_Color")
                        )
                    )
                    FontUtils.setCustomFont(
                        redeemForBirthdayObj.getString("Font"), binding.btnBirthdayRedeem, parentActivity
                    )
                } else {
                    // With the prompt turned off in settings, none of these branches run and the
                    // button keeps its layout visibility.
                    binding.btnBirthdayRedeem.visibility = View.GONE
                }
            }

            // Called last so the stamp grid is drawn only after all the styling above has
            // succeeded.
            showStampItems()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Nothing to refresh on app state changes for this screen.
     */
    override fun onAppStateCall() {}
    /**
     * Draws the stamp grid for punch cards, or hides the grid for the point system. Rows are built
     * inside post so the display width is read after layout.
     */
    private fun showStampItems() {
        val appsettings: AppSettings = AppCore.getInstance().appSettings
        val rewardSettingJson = appsettings.rewardSettingJson
        try {
            val rewardSettingObj1 = JSONObject(rewardSettingJson)
            val punchCardsystem = rewardSettingObj1.getJSONObject("Punch_Card_System")
            val punchCardSystem = punchCardsystem.getJSONObject("User_Punch_Card_System")
            val punchCardType = punchCardSystem.getString("Type")
            val punchCardMinCost = punchCardSystem.getString("MinCost")
            val punch_card_system = punchCardType.toInt()
            val punch_card_per_redeem = punchCardMinCost.toInt()
            if (punch_card_system == POINT_SYSTEM) {
                binding.rlPunches.visibility = View.INVISIBLE
                return
            }
            val style = punchCardsystem.getJSONObject("Style")
            val punch_type = style.getString("Type").toInt()
            val fillColor = style.getString("Fill_Color")
            val outlineColor = style.getString("Outline_Color")
            // Stamps filled on the current card: 23 points with MinCost 10 fills 3 of the 10.
            val rewardPoint = mTotalPoints % punch_card_per_redeem
            // Clearing before posting keeps repeated calls, such as after a birthday save, from
            // stacking extra rows.
            binding.rlPunches.removeAllViews()
            binding.rlPunches.post {
                // Stamps are laid out in rows of five
                val cellSize =
                    ((displayUtils?.getWidth() ?: 1) - 50 - 100) / 5
                val inflater = LayoutInflater.from(parentActivity)
                // Row count rounds up: MinCost 12 gives 12 / 5 + 1 = 3 rows holding 5, 5 and 2
                // stamps.
                val remain = if (punch_card_per_redeem % 5 > 0) 1 else 0
                val llItems = arrayOfNulls<LinearLayout>(
                    punch_card_per_redeem / 5
                            + remain
                )
                var cnt = 0
                for (i in llItems.indices) {
                    llItems[i] = inflater.inflate(
                        R.layout.stamp_item_root_layout,
                        binding.rlPunches, false
                    ) as LinearLayout
                    // cnt counts stamps placed across all rows, so the last row gets only the
                    // remainder, and the fill check continues from row to row.
                    val limit: Int =
                        if (cnt + 5 < punch_card_per_redeem) 5 else punch_card_per_redeem - cnt
                    for (j in 0 until limit) {
                        val lp: LinearLayout.LayoutParams
                        val stampItem = inflater.inflate(
                            R.layout.stamp_item_layout,
                            llItems[i], false
                        )
                        lp = LinearLayout.LayoutParams(cellSize, cellSize)
                        lp.setMargins(10, 0, 10, 0)
                        stampItem.layoutParams = lp
                        val bg = GradientDrawable()
                        // cnt is incremented before the compare, so with rewardPoint 3 the stamps
                        // numbered 1 to 3 are filled and the rest get a fully transparent fill
                        // with only the outline.
                        if (rewardPoint >= ++cnt) {
                            bg.setColor(ColorUtils.parseColor(fillColor))
                        } else {
                            bg.setColor(ColorUtils.parseColor("#00ff0000"))
                        }
                        // Style type 2 rounds each cell into a circle; any other type keeps square
                        // corners.
                        if (punch_type == 2) {
                            bg.cornerRadius = (cellSize / 2).toFloat()
                        }
                        bg.setStroke(3, ColorUtils.parseColor(outlineColor))
                        stampItem.background = bg
                        llItems[i]?.addView(stampItem)
                    }
                    binding.rlPunches.addView(llItems[i])
                }
            }
        } catch (e: JSONException) {
            // Only JSON errors are caught here; they leave the grid empty because the views were
            // not yet cleared.
            e.printStackTrace()
        }
    }

    companion object {
        const val REQ_TAG = "REWARD_HOME_FRM"
        /**
         * Matched against Punch_Card_System.User_Punch_Card_System.Type. updateUI treats any value
         * other than 1 as a points card, while showStampItems hides the grid only for 2.
         */
        private const val PUNCH_SYSTEM = 1
        private const val POINT_SYSTEM = 2
        /**
         * Same as the secondary constructor; the flag is passed on to the check-in, rewards and
         * redeem fragments.
         */
        fun newInstance(isFromTabMenu: Boolean): RwHomeFragment {
            return RwHomeFragment(isFromTabMenu)
        }
    }
}
