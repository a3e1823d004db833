/*
 * Shows a list of reward items loaded over the network and a points summary styled from a JSON
 * settings string. onCreate resets the item list and takes the shared Volley request queue.
 * onCreateView builds the adapter over that same list, starts the request, and applies the
 * settings. The response callback appends into arrayItemList, which the adapter also holds, so it
 * must stay the same list object the adapter was given. onDestroyView cancels pending requests by
 * tag, so no response is delivered after the view is gone.
 */
package com.jalrotec.tac.reward

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonObjectRequest
import com.jalrotec.tac.APIEndpoints
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.databinding.FragmentRwRewardsBinding
import com.jalrotec.tac.home.HomeFragment
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class RwRewardsFragment : HomeFragment {

    private lateinit var binding: FragmentRwRewardsBinding

    private var requestQueue: RequestQueue? = null

    private var mAdapter: RwHistoryItemAdapter? = null

    /**
     * The adapter reads this exact list, so the response callback fills it in place rather than
     * assigning a new list.
     */
    var arrayItemList: MutableList<RwItem> = ArrayList()


    constructor() {}

    constructor(isFromTabMenu: Boolean) {
        setFromTabMenu(isFromTabMenu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fresh list is made on each creation, before onCreateView hands it to the adapter.
        arrayItemList = ArrayList()
        requestQueue = RequestQueueSingleton.getInstance(parentActivity?.applicationContext).requestQueue
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRwRewardsBinding.inflate(inflater, container, false)

        parentActivity?.let {
            // The adapter exists only when parentActivity is non-null; otherwise mAdapter stays
            // null and the later notify calls do nothing.
            mAdapter = object : RwHistoryItemAdapter(it, arrayItemList, false) {
                override fun onItemClick(position: Int) {
                    super.onItemClick(position)

                    val item = arrayItemList[position]
                    // The item's cost string is parsed as an Int, for example "150" gives 150, and
                    // passed to the redeem screen with the item id and the tab-menu flag.
                    parentActivity?.addFragment(item.strCost?.let {
                        RwRedeemFragment.newInstance(item.strID, it.toInt(), isFromTabMenu)
                    }, "REDEEM_FRM")
                }
            }
            binding.rwHistoryList.adapter = mAdapter
        }

        loadAllRewardsData()

        parseSettingsAndUpdateUI()

        return binding.root
    }

    private fun loadAllRewardsData() {
        // The list is cleared before the request so a reload does not duplicate items; the adapter
        // is notified only when the response arrives.
        arrayItemList.clear()

        val token = String.format("bonuses?token=%s&", AppCore.getInstance().token)
        // The piece "bonuses?token=<token>&" fills the template's first %s and the app id fills
        // the second.
        val url = String.format(APIEndpoints.REWARD_BASE_URL2, token, AppCore.getInstance().appSettings.appID)

        // The progress indicator is hidden again in both callbacks and in onDestroyView.
        parentActivity?.showProgress(true)

        val jsonObjectRequest = JsonObjectRequest(Request.Method.GET, url, null,
                { response ->
                    Log.w("REWARD_BONUS_FRM", "Got Redeem History")
                    // A missing id, name, description or cost stops the loop. Items parsed so far
                    // stay in the list, and the adapter is still notified.
                    try {
                        val jsonData = response.getJSONArray("data")
                        val count = jsonData.length()
                        for (i in 0 until count) {
                            val whole = jsonData[i] as JSONObject
                            val item = RwItem().apply {
                                strID = whole.getString("id")
                                strItemName = whole.getString("name")
                                strDescription = whole.getString("description")
                                strCost = whole.getString("cost")
                                // image and redemption_date are optional; when absent, the item
                                // keeps its default values for those fields.
                                if (whole.has("image")) {
                                    strLogoUrl = whole.getString("image")
                                }
                                if (whole.has("redemption_date")) {
                                    strDate = whole.getString("redemption_date")
                                }
                            }
                            arrayItemList.add(item)
                        }
                        // A single notify after the loop refreshes the list once for all items.
                        mAdapter?.notifyDataSetChanged()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        mAdapter?.notifyDataSetChanged()
                    }

                    parentActivity?.showProgress(false)
                },
                { error ->
                    error?.printStackTrace()
                    // The generic error text is passed through the translation lookup before it is
                    // shown.
                    Toast.makeText(parentActivity, getTranslatedValue(getString(R.string.error)), Toast.LENGTH_SHORT).show()
                    parentActivity?.showProgress(false)
                })
        // The tag lets onDestroyView cancel this request.
        jsonObjectRequest.tag = REQ_TAG
        requestQueue?.add(jsonObjectRequest)
    }

    private fun parseSettingsAndUpdateUI() {
        val strSettings = AppCore.getInstance().appSettings.rewardSettingJson
        try {
            // Bad JSON or any missing required key throws and skips every later step, while steps
            // already done stay applied. For example, without Line_Separator both background
            // colors are set, but the divider and overview text are not.
            val total = JSONObject(strSettings)

            val strType = total.getJSONObject("Punch_Card_System").getJSONObject("User_Punch_Card_System").getString("Type")
            // Type equal to PUNCH_SYSTEM (1) selects punch wording; any other number selects point
            // wording.
            val systemType = strType.toInt()

            val rewardsListObj = total.getJSONObject("Rewards_List")
            val listBgColor = rewardsListObj.getString("Background_Color")
            binding.root.setBackgroundColor(ColorUtils.parseColor(listBgColor))

            val overviewObj = rewardsListObj.getJSONObject("Total_Points")
            val totalBgColor = overviewObj.getString("Background_Color")
            binding.overView.setBackgroundColor(ColorUtils.parseColor(totalBgColor))

            val separatorObj = rewardsListObj.getJSONObject("Line_Separator")
            val separatorColor = separatorObj.getString("Color")
            val separatorHeight = separatorObj.getInt("Thickness")
            binding.rwHistoryList.divider = ColorDrawable(ColorUtils.parseColor(separatorColor))
            // Thickness is used as the divider height in pixels.
            binding.rwHistoryList.dividerHeight = separatorHeight


            val font_size = overviewObj.optInt("Font_Size", binding.tvOverview.textSize.toInt())
            val textColor = overviewObj.getString("Color")
            val fontVal = overviewObj.getString("Font")
            binding.tvOverview.setTextColor(ColorUtils.parseColor(textColor))

            // set message here
            val punchMsg_singular = getTranslatedValue(overviewObj.getString("Punch_Message_Singular"))
            val punchMsg_plural = getTranslatedValue(overviewObj.getString("Punch_Message_Plural"))

            val pointMsg_singular = getTranslatedValue(overviewObj.getString("Point_Message_Singular"))
            val pointMsg_plural = getTranslatedValue(overviewObj.getString("Point_Message_Plural"))
            val numPoints: Int = AppCore.getInstance().totalRWPoints

            // The size is set in sp only when Font_Size is present; otherwise the layout's own
            // text size stays.
            if (overviewObj.has("Font_Size")) {
                binding.tvOverview.setTextSize(TypedValue.COMPLEX_UNIT_SP, font_size.toFloat())
            }
            FontUtils.setCustomFont(fontVal, binding.tvOverview, context)

            // With 1 point the singular message is used, giving "1 <singular>"; with 0 or 5 the
            // plural is used, giving "5 <plural>". Locale.ENGLISH fixes the digit format no matter
            // the device locale.
            val msg = if (systemType == PUNCH_SYSTEM) {
                if (numPoints == 1) String.format(Locale.ENGLISH, "%d %s", numPoints, punchMsg_singular) else String.format(Locale.ENGLISH, "%d %s", numPoints, punchMsg_plural)
            } else {
                if (numPoints == 1) String.format(Locale.ENGLISH, "%d %s", numPoints, pointMsg_singular) else String.format(Locale.ENGLISH, "%d %s", numPoints, pointMsg_plural)
            }

            binding.tvOverview.text = msg

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    override fun onDestroyView() {
        // Cancelling by tag stops the list callback, so the progress indicator is hidden here
        // because that callback will no longer do it.
        requestQueue?.cancelAll(REQ_TAG)
        parentActivity?.showProgress(false)
        super.onDestroyView()
    }

    override fun onAppStateCall() {
    }

    companion object {
        private const val REQ_TAG = "REWARD_BONUS_FRM"
        /**
         * The Punch_Card_System Type value that means punch-card wording.
         */
        private const val PUNCH_SYSTEM = 1
    }
}
