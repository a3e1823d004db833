/*
 * Lists the videos of the YouTube playlist whose link is held in the Menu the fragment is given.
 * onCreate gets the playlist id from the menu value, first restoring the menu and tab flag from
 * saved state when the fragment is re-created. onCreateView builds the list and adapter once,
 * applies styling from the menu's css JSON, starts an RxJava request on the io scheduler that
 * delivers on the main thread, and caches the root view. Results are filtered and appended to a
 * list shared with the adapter, and tapping a row opens YouTubeActivity. When app state
 * maintenance is on, a row position stored in AppCore is taken once and that row's click is
 * replayed after the data arrives.
 */
package com.jalrotec.tac.youtube

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.api.services.youtube.model.PlaylistItemSnippet
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.common.entities.Menu
import com.jalrotec.tac.databinding.FragmentYoutubeListBinding
import com.jalrotec.tac.home.HomeFragment
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.SeparatorDecoration
import com.jalrotec.tac.utils.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import org.json.JSONException
import org.json.JSONObject

class YouTubeListFragment() : HomeFragment() {
    private lateinit var binding: FragmentYoutubeListBinding
    /**
     * Updated from setUserVisibleHint; it only decides whether a tab-menu fragment replays the
     * stored click.
     */
    private var isFragmentVisible = false
    private lateinit var recyclerViewAdapter: YouTubeListAdapter
    /**
     * This same instance is handed to the adapter, and getVideoList appends to it in place.
     */
    private val playlistItemSnippetList: MutableList<PlaylistItemSnippet> = ArrayList()
    private var videoId: String? = null
    /**
     * A value of -1 means there is no stored click to replay.
     */
    private var performClickPosition = -1
    private var videoListDisposable: Disposable? = null

    /**
     * current menu of Menu
     */
    private var currentMenu: Menu? = null

    /**
     * Only newInstance uses this constructor; when the system re-creates the fragment through the
     * no-argument one, currentMenu comes back in onCreate from the saved Bundle.
     */
    private constructor(menu: Menu) : this() {
        currentMenu = menu
    }

    /**
     * Overriding the parent OnCreate method to set on fragment lifecycle on creation state
     * @param savedInstanceState : the saved instance state of an activity or fragment
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            currentMenu = savedInstanceState.getParcelable("currentMenu")
            setFromTabMenu(savedInstanceState.getBoolean("isFromTabMenu"))
        }
        // Runs after the restore above, so a re-created fragment derives the id from the restored
        // menu.
        videoId = StringUtils.getVideoListIDFromYouTubeLink(currentMenu?.value)
    }

    /**
     * To save the current activity state
     * @param outState : Out state
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("currentMenu", currentMenu)
        outState.putBoolean("isFromTabMenu", isFromTabMenu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // Returning the cached view keeps the list, adapter and request from being set up again
        // when the view is requested a second time.
        if (rootView != null) {
            return rootView
        }
        binding = FragmentYoutubeListBinding.inflate(inflater, container, false)
        binding.recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(parentActivity)
        binding.recyclerView.setLayoutManager(layoutManager)
        // The adapter has to exist before parseAndUpdateUI, which writes its styling, and before
        // rows are inflated, since padding is applied only at inflation.
        recyclerViewAdapter = YouTubeListAdapter(playlistItemSnippetList)
        recyclerViewAdapter.setParent(this)
        binding.recyclerView.setAdapter(recyclerViewAdapter)
        parseAndUpdateUI()
        getVideoList()
        setRootView(binding.root)
        return binding.root
    }


    private fun performViewClick() {
        // A fragment opened from a tab menu replays the click only while it is visible; any other
        // fragment always replays it.
        if (isFromTabMenu) {
            if (isFragmentVisible) clickAction()
        } else {
            clickAction()
        }
    }

    /**
     * To perform click action
     */
    private fun clickAction() {
        if (AppCore.getInstance().isAppStateMaintain) {
            onAppStateCall()
            // post defers the lookup until the RecyclerView has laid out its rows;
            // findViewHolderForAdapterPosition returns null for a row that is not attached, and
            // then no click happens.
            if (performClickPosition != -1) {
                binding.recyclerView.post {
                    binding.recyclerView.findViewHolderForAdapterPosition(
                        performClickPosition
                    )
                        ?.itemView?.performClick()
                }
            }
        }
    }

    private fun parseAndUpdateUI() {
        try {
            // The order matters: contentCss sets padding first, and the videoListCss margin read
            // below then overwrites it.
            val jsonObject = currentMenu?.css?.let { JSONObject(it) }
            val contentCss = jsonObject!!.getString("contentCss")
            recyclerViewAdapter.setContentInfo(contentCss)
            val backgroundColor =
                JSONObject(contentCss).optString("backgroundColor", "#FFFFFF")
            binding.recyclerView.setBackgroundColor(
                ColorUtils.parseColor(backgroundColor)
            )
            recyclerViewAdapter.setArrowCss(jsonObject.getString("arrowCss"))
            val strMargin = jsonObject.getJSONObject("videoListCss").getString("margin")
            recyclerViewAdapter.setPaddingInfo(strMargin)

            val borderBottom = jsonObject.getJSONObject("videoListCss").getString("borderBottom")
            // The border-bottom string supplies the thickness and colour of the separator drawn
            // between rows; the decoration is added only while an activity is attached.
            val border = StringUtils.getHeightFromBorderBottom(borderBottom)
            val color = StringUtils.getColorFromBorderBottom(borderBottom)
            val borderDps =
                StringUtils.getDPsFromPixels(parentActivity, border)
            parentActivity?.let {
                val itemDecoration = SeparatorDecoration(it, color, borderDps)
                binding.recyclerView.addItemDecoration(itemDecoration)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun getVideoList() {
        parentActivity?.showProgress(true)
        // toString turns a null id into the text "null", which is then sent as the playlist id.
        videoListDisposable = YouTubeDataEndpoint.getVideoList(videoId.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { playlistItemSnippets: List<PlaylistItemSnippet>? ->
                    parentActivity?.showProgress(
                        false
                    )
                    // Items titled "Deleted video" or "Private video" are dropped; the rest are
                    // appended to the shared list in the order they arrive.
                    playlistItemSnippets?.forEach{ playlistItemSnippet ->
                        if (!(
                                    playlistItemSnippet.title == "Deleted video"
                                            || playlistItemSnippet.title == "Private video"
                                    )
                        ) {
                            playlistItemSnippetList.add(playlistItemSnippet)
                        }
                    }
                    recyclerViewAdapter.setVideoList(playlistItemSnippetList)
                    // The stored click is replayed only after the data is set, so the target row
                    // can exist.
                    performViewClick()
                }
            ) { t: Throwable ->
                parentActivity?.showProgress(false)
                try {
                    // The two checks are independent, so an error can trigger the network toast,
                    // the quota toast, both, or neither; it is logged in every case.
                    if (t is ConnectException) {
                        Toast.makeText(
                            parentActivity,
                            getTranslatedValue(getString(R.string.network_error)),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    if (t.message.toString().contains("dailyLimitExceeded")
                        || t.message.toString().contains("quotaExceeded")
                    ) {
                        Toast.makeText(
                            parentActivity,
                            getTranslatedValue(getString(R.string.youtube_quota_exceeded_error_message)),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                Log.e(
                    this.javaClass.simpleName,
                    t.message.toString(),
                    t
                )
            }

    }

    /**
     * Show the video details when click on video
     * @param videoId ID of Video
     * @param videoTitle Title of Video
     */
    fun showVideo(videoId: String?, videoTitle: String?) {
        // The video id travels under the "video_url" extra and the title under "video_title".
        val intent =
            Intent(parentActivity, YouTubeActivity::class.java)
        intent.putExtra("video_url", videoId)
        intent.putExtra("video_title", videoTitle)
        startActivity(intent)
    }

    override fun onAppStateCall() {
        // Takes the first stored entry as a row position and removes it, so it is replayed only
        // once.
        if (AppCore.getInstance().appStoredStateList.size > 0) {
            performClickPosition =
                AppCore.getInstance().appStoredStateList[0]
            AppCore.getInstance().removeStoredStackItem()
        }
    }

    override fun onDestroy() {
        // The request showed the progress and only its callback hides it; once disposed it
        // calls back no more.
        if (videoListDisposable?.isDisposed == false) parentActivity?.showProgress(false)
        videoListDisposable?.dispose()
        super.onDestroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isFragmentVisible = isVisibleToUser
    }


    companion object {
        /**
         * Utility method for passing values to this class
         * @param menu             Passing the Menu
         * @return YouTubeListFragment   Returns YouTubeListFragment object with updated values
         */
        fun newInstance(menu: Menu): YouTubeListFragment {
            return YouTubeListFragment(menu)
        }
    }
}
