/*
 * Shows the user's reward redemption history. Each time the view is created, it requests the
 * redeems list with the stored token, fills a shared list in place and tells the adapter to
 * redraw. Background, header and divider styling come from the reward settings JSON. If the server
 * returns a status other than 1, the whole back stack is popped and the login fragment replaces
 * this one. Requests carry REQ_TAG so onDestroyView can cancel any that are still pending.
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
import com.jalrotec.tac.databinding.FragmentRwHistoryBinding
import com.jalrotec.tac.home.HomeFragment
import com.jalrotec.tac.login.LoginFragment
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils
import org.json.JSONException
import org.json.JSONObject

class RwHistoryFragment : HomeFragment() {

    /**
     * Set in onCreateView. parseSettingsAndUpdateUI reads it, so that call must come after the
     * inflate.
     */
    private lateinit var binding: FragmentRwHistoryBinding
    /**
     * Stays null if parentActivity is null when the view is created, and then loaded rows are
     * never shown.
     */
    private var mAdapter: RwHistoryItemAdapter? = null
    /**
     * This list object is handed to the adapter, so later changes must mutate it (clear/add)
     * rather than reassign it, or the adapter keeps showing the old list.
     */
    private var arrayItemList: MutableList<RwItem> = mutableListOf()
    private var requestQueue: RequestQueue? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reassigning here is harmless because no adapter exists yet.
        arrayItemList = mutableListOf()
        val parentActivity = this.parentActivity
        requestQueue = RequestQueueSingleton.getInstance(parentActivity?.applicationContext).requestQueue
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRwHistoryBinding.inflate(inflater, container, false)

        val parentActivity = this.parentActivity
        parentActivity?.let {
            // true puts the adapter in history mode: the date is visible, the arrow is hidden and
            // rows are always enabled.
            mAdapter = RwHistoryItemAdapter(it, arrayItemList, true)
            binding.rwHistoryList.adapter = mAdapter
        }

        // The request is asynchronous, so this returns before any rows arrive. Styling is applied
        // right after, on the freshly inflated binding.
        loadHistoryData()
        parseSettingsAndUpdateUI()

        return binding.root
    }


    private fun loadHistoryData() {
        // Clearing first prevents duplicate rows when the view is recreated and the history is
        // fetched again.
        arrayItemList.clear()
        // For example, token "abc" gives "redeems?token=abc", which is then put into
        // REWARD_BASE_URL2 together with the app ID.
        val apiUrl = String.format("redeems?token=%s", AppCore.getInstance().token)
        val strFullUrl = String.format(APIEndpoints.REWARD_BASE_URL2, apiUrl, AppCore.getInstance().appSettings.appID)
        parentActivity?.showProgress(true)
        val request = JsonObjectRequest(Request.Method.GET, strFullUrl,null, { response ->
            Log.w(REQ_TAG, "Got Redeem History")
            try {
                // A missing status throws into the catch below, which still redraws whatever rows
                // were added.
                val status = response.getInt("status")
                if (status == 1) {
                    val rwArray = response.getJSONArray("redeems")
                    val rwArrLen = rwArray.length()
                    // An empty array adds nothing; the notify below then shows an empty list.
                    if (rwArrLen > 0) {
                        var i = 0
                        // Runs for i = 0 until rwArrLen. With 3 entries, rows are added at i = 0,
                        // 1 and 2, and the loop breaks when ++i reaches 3.
                        while (true) {
                            // A missing name, description or cost throws here. Rows added so far
                            // stay in the list and are shown by the notify in the catch.
                            val item = rwArray[i] as JSONObject

                            val itemData = RwItem()
                            itemData.strItemName = getTranslatedValue(item.getString("name"))
                            itemData.strDescription = getTranslatedValue(item.getString("description"))
                            itemData.strCost = item.getString("cost")
                            // Image and date are optional and stay at RwItem's defaults when
                            // absent. The adapter clears the logo for a null URL.
                            if (item.has("image")) itemData.strLogoUrl = item.getString("image")
                            if (item.has("redemption_date")) itemData.strDate = item.getString("redemption_date")

                            arrayItemList.add(itemData)
                            if (++i >= rwArrLen) break
                        }
                    }
                    mAdapter?.notifyDataSetChanged()
                } else {
                    // Delete all BackStack
                    val nBackStack = parentActivity?.supportFragmentManager?.backStackEntryCount ?: 0
                    // The count is read once before popping because popBackStack is asynchronous,
                    // so the live count would not drop inside the loop.
                    if (nBackStack > 0) {
                        var i = 0
                        while (true) {
                            parentActivity?.supportFragmentManager?.popBackStack()
                            if (++i >= nBackStack) break
                        }
                    }
                    parentActivity?.replaceFragment(LoginFragment(isFromTabMenu, false, 0, true), "Rw_Login_Frm")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                mAdapter?.notifyDataSetChanged()
            }
            // Runs after both the success path and the JSONException path, since the catch does
            // not return.
            parentActivity?.showProgress(false)
        },  { error ->
            error?.printStackTrace()
            // On a network error the list stays cleared and only a toast is shown.
            Toast.makeText(parentActivity, getTranslatedValue(getString(R.string.error)), Toast.LENGTH_SHORT).show()
            parentActivity?.showProgress(false)
        })
        // Must match the tag passed to cancelAll in onDestroyView.
        request.tag = REQ_TAG
        requestQueue?.add(request)
    }

    private fun parseSettingsAndUpdateUI() {
        val mRewardSetting = AppCore.getInstance().appSettings.rewardSettingJson
        try {
            // Any missing key jumps to the catch, and the styling applied before it stays. For
            // example, without Line_Separator the header is styled but the list keeps its default
            // dividers.
            val settingObj = JSONObject(mRewardSetting)
            val historyObj = settingObj.getJSONObject("Redemption_History")

            var color = historyObj.getString("Background_Color")
            binding.root.setBackgroundColor(ColorUtils.parseColor(color))

            val headerTextObj = historyObj.getJSONObject("Header_Text")
            color = headerTextObj.getString("Background_Color")
            binding.overView.setBackgroundColor(ColorUtils.parseColor(color))

            val textSize = headerTextObj.getInt("Font_Size")
            color = headerTextObj.getString("Color")
            val font = headerTextObj.getString("Font")
            FontUtils.setCustomFont(font, binding.tvOverview, parentActivity)
            var text = headerTextObj.getString("Text")
            val txtColor = ColorUtils.parseColor(color)

            binding.tvOverview.setTextColor(txtColor)
            // Font_Size is applied in sp.
            binding.tvOverview.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
            text = getTranslatedValue(text)
            binding.tvOverview.text = text

            val line_separator: JSONObject = historyObj.getJSONObject("Line_Separator")
            color = line_separator.getString("Color")
            val thickness = line_separator.getInt("Thickness")
            binding.rwHistoryList.divider = ColorDrawable(ColorUtils.parseColor(color))
            // Must follow the divider assignment, because setting a divider resets the height from
            // the drawable. The value is in pixels.
            binding.rwHistoryList.dividerHeight = thickness
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        // The request is sent again from onCreateView when the view is recreated.
        requestQueue?.cancelAll(REQ_TAG)
        // Volley delivers no callback for a cancelled request, so the spinner is hidden here
        // instead.
        parentActivity?.showProgress(false)
        super.onDestroyView()
    }

    override fun onAppStateCall() {

    }

    companion object {
        const val REQ_TAG = "REWARD_HISTORY_FRM"
    }
}
