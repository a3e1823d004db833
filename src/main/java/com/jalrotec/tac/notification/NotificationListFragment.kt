/*
 * Shows the notification channel settings for one Menu as a RecyclerView list. The menu arrives
 * through the constructor or, after recreation, from the saved Bundle, and onCreate copies its
 * value list before onCreateView builds the adapter from it. Once the adapter exists,
 * parseAndUpdateUI reads the menu's CSS JSON to add a bordered divider and pass label styling to
 * the adapter.
 */
package com.jalrotec.tac.notification

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrotec.tac.common.entities.Menu
import com.jalrotec.tac.databinding.FragmentYoutubeListBinding
import com.jalrotec.tac.home.HomeFragment
import com.jalrotec.tac.utils.SeparatorDecoration
import com.jalrotec.tac.utils.StringUtils
import org.json.JSONException
import org.json.JSONObject

class NotificationListFragment : HomeFragment {

    private lateinit var binding: FragmentYoutubeListBinding
    private lateinit var recyclerViewAdapter: NotificationListAdapter
    /**
     * Empty until onCreate runs; the adapter is handed this list when the view is created.
     */
    private var itemList: List<String> = ArrayList()
    private var currentMenu: Menu? = null

    constructor(menu: Menu) : super() {
        currentMenu = menu
    }

    /**
     * The no-argument form is used when the system recreates the fragment, in which case the menu
     * comes from saved state.
     */
    constructor() : super()

    companion object {
        fun newInstance(menu: Menu): NotificationListFragment = NotificationListFragment(menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // restore state from savedInstance
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState.
            currentMenu = savedInstanceState.getParcelable("currentMenu")
        }
        // A null value list keeps the empty list, giving zero rows.
        currentMenu?.valueList?.let {
            itemList = it
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("currentMenu", currentMenu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentYoutubeListBinding.inflate(inflater, container, false)

        binding.recyclerView.setHasFixedSize(true) // each data item is just a string in this case
        val layoutManager = LinearLayoutManager(parentActivity)
        binding.recyclerView.layoutManager = layoutManager
        recyclerViewAdapter = NotificationListAdapter(itemList)
        binding.recyclerView.adapter = recyclerViewAdapter

        // set separator
        parentActivity?.let {
            // This gray divider is added before the CSS is read; a successful parse below adds a
            // second decoration built from the CSS.
            val divider = SeparatorDecoration(it, Color.GRAY, 1.5f)
            binding.recyclerView.addItemDecoration(divider)
        }
        // This must come after the adapter is assigned, because it calls setCssInfo on the
        // lateinit adapter.
        parseAndUpdateUI()
        return binding.root
    }

    override fun onAppStateCall() {

    }

    private fun parseAndUpdateUI() {
        try {
            // The lookup path is css.itemInner.borderBottom; a missing key throws and skips
            // everything after it, including the label styling.
            val jsonObject = JSONObject(currentMenu?.css)
            val itemInnerCss = jsonObject.getJSONObject("itemInner")
            val itemInnerBorderStr = itemInnerCss.getString("borderBottom")

            val bottomBorderHeightStr = StringUtils.getHeightFromBorderBottom(itemInnerBorderStr)
            val borderColorStr = StringUtils.getColorFromBorderBottom(itemInnerBorderStr)
            // The border height string is converted from pixels to dp before building the divider.
            val bottomBorderHeightDP = StringUtils.getDPsFromPixels(parentActivity, bottomBorderHeightStr)

            // set separator
            parentActivity?.let {
                val divider = SeparatorDecoration(it, borderColorStr, bottomBorderHeightDP.toFloat())
                binding.recyclerView.addItemDecoration(divider)
            }

            val notCss = jsonObject.getJSONObject("labelCss")
            // labelCss supplies the row text font, color, size and padding.
            recyclerViewAdapter.setCssInfo(notCss)


        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
