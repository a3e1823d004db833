/*
 * Shows one tutorial item on a pager page, either as a cached image or as a full-screen YouTube
 * video. The item arrives as a parcelable argument through newInstance and is read back in
 * onCreate. onCreate also hands the parent TutorialActivity to the image listener and builds the
 * image options. onCreateView inflates the binding and starts image loads, and playVideo then
 * switches between image and player on resume, pause and visibility changes. The parent's progress
 * indicator is turned on before each image load and turned off by the listener when that load
 * completes.
 */
package com.jalrotec.tac.tutorial

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener
import com.jalrotec.tac.databinding.FragmentAppTutorialBinding
import com.jalrotec.tac.utils.StringUtils
import java.util.Collections
import java.util.LinkedList

class AppTutorialFragment : Fragment() {

    private lateinit var binding: FragmentAppTutorialBinding
    private var parentActivity: TutorialActivity? = null

    private var mTutorialItem: TutorialItem? = null

    /**
     * Assigned only in the player's onReady callback and cleared on pause, so it is non-null only
     * while a video page has a ready player.
     */
    var youTubePlayer: YouTubePlayer? = null

    /**
     * Built when the fragment is constructed, while parentActivity is still null, so onCreate must
     * set its tutorialActivity afterwards.
     */
    private val animateFirstListener = AnimateFirstDisplayListener(parentActivity)

    private var options: DisplayImageOptions? = null

    companion object {
        private const val ARG_DATA = "item_data"

        /**
         * Keeps the item in the arguments bundle, which the framework restores if the fragment is
         * recreated.
         */
        fun newInstance(tutorialItem: TutorialItem): AppTutorialFragment {
            val fragment = AppTutorialFragment()
            val args = Bundle()
            args.putParcelable(ARG_DATA, tutorialItem)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * For a video item, true enters full screen and initializes the player, which stores itself
     * and loads the video from 0 seconds once ready. False pauses and drops the player, so the
     * next true call initializes it again. Image items ignore flagPlay and reload the image on
     * every call.
     */
    private fun playVideo(flagPlay: Boolean) {
        // Calls made before onCreateView, including the one triggered from onCreate, end here
        // because the binding is not inflated yet.
        if (mTutorialItem == null || !::binding.isInitialized) return

        // Source type 1 is shown as an image, any other type as a YouTube video
        if (mTutorialItem!!.sourceType != 1) {
            binding.ivTutorialContentView.visibility = View.INVISIBLE
            binding.youTubePlayerView.visibility = View.VISIBLE

            if (flagPlay) {
                if (youTubePlayer != null) {
                    // The ID is extracted now and captured by the onReady callback below, which
                    // runs later.
                    val videoID = StringUtils.getVideoIDFromYouTubeLink(mTutorialItem!!.sourceUrl)

                    binding.youTubePlayerView.enterFullScreen()
                    binding.youTubePlayerView.playerUIController.showFullscreenButton(false)

                    val listener = YouTubePlayerInitListener { youTubePlayer ->
                        youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                            override fun onReady() {
                                this@AppTutorialFragment.youTubePlayer = youTubePlayer
                                youTubePlayer.loadVideo(videoID, 0f)
                            }
                        })
                    }
                    binding.youTubePlayerView.initialize(listener, true)
                } else {
                    val videoID = StringUtils.getVideoIDFromYouTubeLink(mTutorialItem!!.sourceUrl)
                    binding.youTubePlayerView.enterFullScreen()
                    binding.youTubePlayerView.playerUIController.showFullscreenButton(false)

                    val listener = YouTubePlayerInitListener { youTubePlayer ->
                        youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                            override fun onReady() {
                                this@AppTutorialFragment.youTubePlayer = youTubePlayer
                                youTubePlayer.loadVideo(videoID, 0f)
                            }
                        })
                    }

                    binding.youTubePlayerView.initialize(listener, true)
                }

            } else {
                // Dropping the reference means a later resume goes through initialization again
                // rather than reusing this player.
                youTubePlayer?.pause()
                youTubePlayer = null
            }
        } else {
            binding.ivTutorialContentView.visibility = View.VISIBLE
            binding.youTubePlayerView.visibility = View.INVISIBLE

            // Hidden again by AnimateFirstDisplayListener.onLoadingComplete once the image is
            // shown.
            parentActivity?.showProgress(true)

            val imageLoader = ImageLoader.getInstance()
            imageLoader.displayImage(mTutorialItem!!.sourceUrl, binding.ivTutorialContentView, options, animateFirstListener)
        }
    }

    /**
     * The false hint set in onCreate arrives here and reaches playVideo before the binding exists,
     * so it has no effect then.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            Log.w("Fragment_Visible", "Visible Fragment")

        } else {
            Log.w("Fragment_Visible", "No Visible Fragment")
        }
        playVideo(isVisibleToUser)
    }

    // The pager resumes only the page on screen (TutorialActivity's adapter) and tells no visible
    // hint, so a page starts showing when resumed and stops when paused.
    override fun onResume() {
        super.onResume()
        playVideo(true)
    }

    override fun onPause() {
        super.onPause()
        playVideo(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAppTutorialBinding.inflate(inflater, container, false)
        binding.youTubePlayerView.visibility = View.INVISIBLE

        // Only image items load when the view is created; video items wait until the page is
        // resumed.
        if (mTutorialItem?.sourceType == 1) {
            // The video view was already hidden at inflation, so only the image view needs showing
            // here.
            binding.ivTutorialContentView.visibility = View.VISIBLE
            binding.youTubePlayerView.visibility = View.INVISIBLE

            parentActivity?.showProgress(true)

            val imageLoader = ImageLoader.getInstance()
            imageLoader.displayImage(mTutorialItem!!.sourceUrl, binding.ivTutorialContentView, options, animateFirstListener)
        }

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null only if the fragment was created without newInstance, which leaves
        // mTutorialItem null and makes playVideo and onCreateView skip all content.
        if (arguments != null) {
            mTutorialItem = requireArguments().getParcelable(ARG_DATA)
        }

        userVisibleHint = false
        // A null activity stays null, while any activity that is not a TutorialActivity makes this
        // cast throw.
        parentActivity = activity as TutorialActivity?
        animateFirstListener.tutorialActivity = parentActivity
        // Images are cached in memory and on disk and rotated by their EXIF data, so returning to
        // a page can be served from cache.
        options = DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build()
    }

    private inner class AnimateFirstDisplayListener(var tutorialActivity: TutorialActivity?) : SimpleImageLoadingListener() {

        /**
         * Records URIs already faded in by this fragment, so an image fades in over 500 ms only
         * the first time it loads and appears at once on later loads.
         */
        val displayedImages: MutableList<String> = Collections.synchronizedList(LinkedList<String>())

        override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
            val imageView = view as ImageView
            val firstDisplay = !displayedImages.contains(imageUri)
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500)
                displayedImages.add(imageUri)
            }
            // Runs after every completed load, first display or not, so each progress call made
            // before displayImage is matched here.
            tutorialActivity?.showProgress(false)
        }
    }
}
