/*
 * Shows the photos of one album in a three-column staggered grid, and opens a full-screen gallery
 * when a photo is tapped. The album id comes from a JSON string in the menu's value, which is
 * parsed in onCreateView just before the request is sent. The request carries that id and the
 * stored Google Photos access token. Its callback fills mData, builds the adapter and hides the
 * progress indicator. The menu survives recreation through the saved-instance Bundle, while mData
 * is rebuilt from each response. Rotation is allowed while the view exists, and the screen is set
 * back to portrait when the view is destroyed or the fragment detaches.
 */
package com.jalrotec.tac.picasa

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jalrotec.tac.APIEndpoints
import com.jalrotec.tac.api.error.ErrorEntity
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.AsyncCallback
import com.jalrotec.tac.app.DataSource
import com.jalrotec.tac.common.entities.Menu
import com.jalrotec.tac.common.style.TACDialog
import com.jalrotec.tac.databinding.FragmentPicasaBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.home.HomeFragment
import com.jalrotec.tac.utils.OrientationChangeHelper
import org.json.JSONObject

class PicasaFragment() : HomeFragment(), AbsListView.OnScrollListener, OrientationChangeHelper {
    private lateinit var binding: FragmentPicasaBinding
    private var mAdapter: PicasaItemAdapter? = null

    /**
     * Shared list: the callback clears and refills it, the adapter reads it, and
     * goToFullScreenView passes it to the gallery, so all three see the latest response.
     */
    private val mData: ArrayList<MediaContent> = ArrayList()

    /**
     * Stays null if the menu has no value or its JSON lacks album_id; the request is still sent,
     * with a null album_id.
     */
    private var albumId: String? = null

    /**
     * Set once the end of the list comes into view in onScroll; nothing in this class resets it.
     */
    private var mHasRequestedMore = false

    private var currentMenu: Menu? = null
    /**
     * Only path that sets the menu on a fresh instance; the no-argument form depends on onCreate
     * restoring it from a Bundle.
     */
    constructor(menu: Menu) : this() {
        this.currentMenu = menu
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Restores what onSaveInstanceState stored, so a recreated fragment still knows its
            // album.
            currentMenu = savedInstanceState.getParcelable("currentMenu")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("currentMenu", currentMenu)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (parentActivity != null) {
            parentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (parentActivity != null) {
            // Lets the screen rotate while the grid is visible; onDestroyView and onDetach set it
            // back to portrait.
            parentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        binding = FragmentPicasaBinding.inflate(inflater, container, false)
        parentActivity?.setOrientationChangeListener(this)

        // Expects a value such as {"album_id":"abc"}; getString throws if the key is missing,
        // which is logged and leaves albumId null.
        if(currentMenu?.value != null) {
            val menuMessage: String = currentMenu?.value!!
            try {
                val jsonObject = JSONObject(menuMessage)
                albumId = jsonObject.getString("album_id")
                Log.d("My App", jsonObject.toString())
                Log.w("PICASA_URL", APIEndpoints.GOOGLE_PHOTOS_URL)
            } catch (t: Exception) {
                Log.e("My App", "MENU_TYPE_GOOGLE_PICASSA Could not parse malformed JSON: $menuMessage", t)
            }
        }

        // The indicator is shown before the request and hidden in both onResult and onError.
        parentActivity?.showProgress(true)
        loadMediaContents()

        return binding.root
    }


    private fun loadMediaContents() {
        val listener: AsyncCallback<String?> =
            object : AsyncCallback<String?>() {
                override fun onResult(result: String?) {
                    // Cleared first so that a repeated response replaces the list rather than
                    // appending to it.
                    mData.clear()
                    try {
                        // The response must be an object whose data array holds plain URL strings;
                        // a non-string entry fails the cast, and the catch below then leaves the
                        // grid without a new adapter, with the items added so far kept in mData.
                        val response = JSONObject(result)
                        val images = response.getJSONArray("data")
                        val length = images.length()
                        if (length > 0) {
                            var photo: MediaContent
                            var i = 0
                            while (i < length) {
                                val imageUrl: String = images[i] as String
                                photo = MediaContent(imageUrl)
                                mData.add(photo)
                                Log.d("imageurl", imageUrl)
                                i++
                            }
                        }
                        // The layout manager and adapter are replaced on every result, so each
                        // response rebuilds the grid from scratch.
                        binding.picasaGridView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                        // Overrides the click hook so that a tap opens the gallery at the tapped
                        // index.
                        mAdapter = object : PicasaItemAdapter(context, mData) {
                            override fun onItemClick(position: Int) {
                                super.onItemClick(position)

                                goToFullScreenView(position)
                            }
                        }

                        binding.picasaGridView.adapter = mAdapter
                    } catch (t: Throwable) {
                        Log.e("My App", "Could not parse malformed JSON: \"$result\"")
                        t.printStackTrace()
                    }

                    // Sits outside the try, so the indicator is hidden even when parsing fails.
                    parentActivity?.showProgress(false)
                }

                override fun onError(error: ErrorEntity, throwable: Throwable?) {
                    super.onError(error, throwable)

                    // Null when the fragment has no activity; the dialog is then given a null
                    // message.
                    val errorMessage = parentActivity?.applicationContext?.let {
                        ErrorEntity.getErrorMessage(it, error.type)
                    }
                    TACDialog.showErrorDialog(parentActivity, errorMessage)
                    parentActivity?.showProgress(false)
                }
            }

        Log.d("Picasa", "loadMediaContents: ${APIEndpoints.GOOGLE_PHOTOS_URL}")

        val params = HashMap<String?, String?>()
        params.put("access_token", AppCore.getInstance().appSettings.googlePhotosAccessToken)
        params.put("album_id", albumId)

        DataSource.getInstance().getGooglePhotos(APIEndpoints.GOOGLE_PHOTOS_URL, params, listener)
    }

    override fun onDetach() {
        super.onDetach()

        if (parentActivity != null) {
            parentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

    override fun onScroll(
        view: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        Log.d(
            TAG, "onScroll firstVisibleItem:" + firstVisibleItem +
                " visibleItemCount:" + visibleItemCount +
                " totalItemCount:" + totalItemCount
        )
        if (!mHasRequestedMore) {
            // With 10 items, first visible index 6 and 4 shown, lastInScreen is 10, which reaches
            // totalItemCount and sets the flag.
            val lastInScreen = firstVisibleItem + visibleItemCount
            if (lastInScreen >= totalItemCount) {
                Log.d(TAG, "onScroll lastInScreen - so load more")
                mHasRequestedMore = true
            }
        }
    }

    override fun onAppStateCall() {

    }

    /**
     * Passes the whole list along with the index, so the gallery gets every image plus the tapped
     * position; the load type is always sent as 1.
     */
    internal fun goToFullScreenView(selectedPos: Int) {
        val intent = Intent(parentActivity, FullscreenGalleryActivity::class.java)
        intent.putExtra(ARG_INDEX, selectedPos)
        intent.putExtra(ARG_LOAD_TYPE, 1)
        intent.putParcelableArrayListExtra(ARG_MEDIA_PARAM, mData)
        parentActivity?.startActivity(intent)
    }

    companion object {
        private const val TAG = "PicasaFragment"

        /**
         * Intent extra keys used by goToFullScreenView.
         */
        private const val ARG_INDEX = "cur_index"
        private const val ARG_LOAD_TYPE = "load_type"
        private const val ARG_MEDIA_PARAM = "media_contents"

        fun newInstance(menu: Menu): PicasaFragment {
            return PicasaFragment(menu)
        }
    }
}
