/*
 * Shows an RSS feed for one menu entry as a list, fetched as JSON from a server endpoint that
 * receives the feed address as a query parameter. onCreate restores the menu and takes the feed
 * address from its value. onCreateView sets up the RecyclerView and swipe-to-refresh, styles the
 * list from the menu's CSS JSON, and starts loadFeed. loadFeed builds a new ArticleAdapter from
 * each parsed result and may click a row whose position onViewCreated took from AppCore's stored
 * state. Every failure path hides both progress indicators and shows a translated toast.
 */
package com.jalrotec.tac.rss

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrotec.tac.APIEndpoints
import com.jalrotec.tac.R
import com.jalrotec.tac.api.error.ErrorEntity
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.AsyncCallback
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.app.DataSource
import com.jalrotec.tac.common.entities.Menu
import com.jalrotec.tac.databinding.FragmentRssFeedBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.home.HomeFragment
import com.jalrotec.tac.parser.JsonParser
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.SeparatorDecoration
import com.jalrotec.tac.utils.StringUtils
import org.json.JSONException
import org.json.JSONObject
import java.net.URLEncoder

class RssFeedFragment : HomeFragment {
    /**
     * Updated only by setUserVisibleHint and read in onViewCreated when the fragment sits in a tab
     * menu.
     */
    private var isFragmentVisible = false
    private var urlString: String? = null
    private var mAdapter: ArticleAdapter? = null
    private lateinit var binding: FragmentRssFeedBinding
    /**
     * Holds the "buttonCss" object so that each adapter created in loadFeed gets the same styling.
     */
    private var objCssAdapter: JSONObject? = null
    /**
     * A value of -1 means there is no row to reopen.
     */
    private var selectedPosition = -1
    private var currentMenu: Menu? = null

    /**
     * The empty constructor lets the system re-create the fragment, and currentMenu then comes
     * from the saved bundle in onCreate.
     */
    constructor()
    constructor(menu: Menu) : super() {
        currentMenu = menu
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.run {
            currentMenu = getParcelable("currentMenu")
            isFromTabMenu = getBoolean("isFromTabMenu")
        }

        // A null menu leaves urlString null, so loadFeed stops before making any request.
        urlString = currentMenu?.value
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("currentMenu", currentMenu)
        outState.putBoolean("isFromTabMenu", isFromTabMenu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentRssFeedBinding.inflate(inflater, container, false)
        binding.rvFeed.layoutManager = LinearLayoutManager(parentActivity)
        binding.rvFeed.itemAnimator = DefaultItemAnimator()
        binding.rvFeed.setHasFixedSize(true)

        binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark)
        binding.swipeRefresh.canChildScrollUp()
        binding.swipeRefresh.setOnRefreshListener {
            // A refresh empties the current list first, and loadFeed then replaces the adapter
            // with a new one.
            mAdapter?.clearData()
            mAdapter?.notifyDataSetChanged()
            binding.swipeRefresh.isRefreshing = true
            loadFeed()
        }

        parseAndUpdateUI()
        loadFeed()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        mAdapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        mAdapter?.clearData()
    }

    private fun loadFeed() {
        // A swipe sets isRefreshing to true before calling loadFeed, so only the swipe spinner
        // shows, not the activity's progress view.
        val isRefreshing = binding.swipeRefresh.isRefreshing
        if (!isRefreshing) {
            parentActivity?.showProgress(true)
        }
        // With no feed address the progress shown just above is hidden again and nothing is
        // requested.
        if (urlString.isNullOrEmpty()) {
            parentActivity?.showProgress(false)
            binding.swipeRefresh.isRefreshing = false
            return
        }

        val callback1 = object : AsyncCallback<String>() {
            override fun onResult(result: String) {
                try {
                    val dataItems = JsonParser.parseRssList(JSONObject(result))
                    val activity = parentActivity
                    // If the fragment has no activity when the result arrives, the list is given a
                    // null adapter.
                    mAdapter = if (null == activity) null else ArticleAdapter(dataItems, R.layout.list_item_rss, activity)
                    objCssAdapter?.run { mAdapter?.setCssInfo(this) }
                    binding.rvFeed.adapter = mAdapter
                    // This check runs when the result arrives, so it picks up a position that
                    // onAppStateCall stored before that.
                    if (selectedPosition != -1) {
                        // Re-open the previously selected item once the list is laid out
                        binding.rvFeed.post {
                            // If the row at that position has no laid-out view holder, nothing is
                            // clicked.
                            binding.rvFeed.findViewHolderForAdapterPosition(selectedPosition)?.itemView?.performClick()
                        }
                    }
                    parentActivity?.showProgress(false)
                    binding.swipeRefresh.isRefreshing = false
                } catch (e: JSONException) {
                    e.printStackTrace()
                    parentActivity?.showProgress(false)
                    binding.swipeRefresh.isRefreshing = false
                    parentActivity?.let { Toast.makeText(it, it.getString(R.string.unable_to_load_data).getTranslatedValue(), Toast.LENGTH_LONG).show() }
                }
            }

            override fun onError(errorEntity: ErrorEntity, throwable: Throwable?) {
                super.onError(errorEntity, throwable)
                parentActivity?.showProgress(false)
                binding.swipeRefresh.isRefreshing = false
                parentActivity?.let { Toast.makeText(it, it.getString(R.string.unable_to_load_data).getTranslatedValue(), Toast.LENGTH_LONG).show() }
            }

            override fun onError(errorString: String, throwable: Throwable?) {
                super.onError(errorString, throwable)
                Log.e("RssFeedFragment", "onError: ", throwable)
                parentActivity?.showProgress(false)
                binding.swipeRefresh.isRefreshing = false
                parentActivity?.let { Toast.makeText(it, it.getString(R.string.unable_to_load_data).getTranslatedValue(), Toast.LENGTH_LONG).show() }
            }
        }
        val url = APIEndpoints.RSS_FEED_URL + "?" + "url" + "=" + URLEncoder.encode(urlString, "UTF-8")
        DataSource.getInstance().getData(callback1, url)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In a tab menu, stored state is restored only if the tab was reported visible before the
        // view was created.
        if (isFromTabMenu) {
            // Perform click action when in tab menu and fragment is visible
            if (isFragmentVisible) {
                performViewClick()
            }
        } else {
            // Perform click action when not in tab menu
            performViewClick()
        }
    }

    private fun performViewClick() {
        // Handle app state if necessary
        if (AppCore.getInstance().isAppStateMaintain) {
            onAppStateCall()
        }
    }

    private fun parseAndUpdateUI() {
        try {
            val rowCssInfo = currentMenu?.css
            // Any missing key throws JSONException, which is caught below, and the separator and
            // background steps are skipped.
            val buttonCssInfo = JSONObject(rowCssInfo)
            val buttonCssInfo1 = buttonCssInfo.getJSONObject("buttonCss")
            // This is stored before "borderBottom" is read, so the adapter still gets the CSS even
            // if the separator values are missing.
            this.objCssAdapter = buttonCssInfo1
            val borderBottom = buttonCssInfo1?.getString("borderBottom")
            // The border height is given in pixels and converted to dp for the separator
            // decoration.
            val borderBottomDPs = StringUtils.getDPsFromPixels(parentActivity, StringUtils.getHeightFromBorderBottom(borderBottom))
            val borderBottomColor = StringUtils.getColorFromBorderBottom(borderBottom)
            parentActivity?.let {
                val decoration = SeparatorDecoration(it, borderBottomColor, borderBottomDPs)
                binding.rvFeed.addItemDecoration(decoration)
            }
            // The background colour comes from the outer CSS object, not from "buttonCss".
            val rvBackgroundColor = ColorUtils.parseColor(buttonCssInfo.getString("backgroundcolor"))
            binding.rvFeed.setBackgroundColor(rvBackgroundColor)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    override fun onAppStateCall() {
        if (AppCore.getInstance().appStoredStateList.size > 0) {
            // The first stored entry is used as the list position to reopen, and then
            // removeStoredStackItem is called. An empty list leaves selectedPosition at -1.
            val intSet: Int = AppCore.getInstance().appStoredStateList[0]
            this.selectedPosition = intSet
            AppCore.getInstance().removeStoredStackItem()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isFragmentVisible = isVisibleToUser
    }

    companion object {
        fun newInstance(menu: Menu): RssFeedFragment {
            return RssFeedFragment(menu)
        }
    }
}

/**
 * Passes the resource string through CoreApplication's translation lookup before it is shown in
 * the toasts.
 */
private fun String.getTranslatedValue(): String = CoreApplication.getInstance()?.getTranslatedValue(this).toString()
