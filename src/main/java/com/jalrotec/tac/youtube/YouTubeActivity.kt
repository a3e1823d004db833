/*
 * Plays one YouTube video in an embedded player under a header styled from the AppCore UI
 * settings. onCreate reads the video id and title from intent extras, then setupUI wires the back
 * button, styles the header, creates the FullScreenManager and initializes the player view. When
 * the player reports ready, loadVideo plays or cues the video depending on the lifecycle state. It
 * then shows the intent title on the player, replacing it with a title fetched asynchronously.
 * Leaving the screen by either back path pops one entry off AppCore's local state stack.
 */
package com.jalrotec.tac.youtube

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener
import com.pierfrancescosoffritti.youtubeplayer.ui.PlayerUIController
import com.squareup.picasso.Picasso
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.baseClasses.BaseActivity
import com.jalrotec.tac.databinding.ActivityYouTubeBinding
import com.jalrotec.tac.utils.FontUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class YouTubeActivity : BaseActivity() {

    private lateinit var binding: ActivityYouTubeBinding
    private var videoTitle: String? = null
    private var fullScreenManager: FullScreenManager? = null
    /**
     * Set only in onReady, so it stays null until the player can accept commands, and onPause
     * skips pausing before then.
     */
    internal var youTubePlayer: YouTubePlayer? = null
    private var videoId: String? = null
    /**
     * Holds the title-fetch subscription so onDestroy can dispose it before the player view is
     * released.
     */
    private var titleDisposable: Disposable? = null
    /*Whether the header shows the navigation title instead of the header icon*/
    private var isDisplayNavigationTitle = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_you_tube)

        // True only when the setting is exactly "true"; the null and empty checks run first, and a
        // value such as "True" or "1" gives false.
        isDisplayNavigationTitle = AppCore.getInstance().uiSettings.isDisplayNavigationTitle != null && AppCore.getInstance().uiSettings.isDisplayNavigationTitle.isNotEmpty()
                && AppCore.getInstance().uiSettings.isDisplayNavigationTitle == "true"

        if (intent != null) {
            // Read from the "video_url" extra, but passed to loadVideo unchanged as the video id.
            videoId = intent.getStringExtra(ARG_VIDEO_URL)
            Log.d("ScreenName", "onCreate: $videoId")
            videoTitle = intent.getStringExtra(ARG_WEB_TITLE)
        }

        setupUI()
    }

    override fun onResume() {
        super.onResume()
        Log.d("ScreenName", "onResume: $videoTitle")
        // When no title extra was given, toString() on the null title sends the literal text
        // "null" as the screen name.
        CoreApplication.getInstance()?.trackScreenName(this@YouTubeActivity, videoTitle.toString())
    }


    private fun setupUI() {
        binding.let {
            // Pops the local stack entry before finishing, matching what onBackPressed does for
            // the system back key.
            it.ivBack.setOnClickListener {
                removeLastIndex()
                finish()
            }
        }
        // Must run after onCreate has read videoTitle, because applyCSS copies that title into the
        // header.
        applyCSS()

        fullScreenManager = FullScreenManager(this)

        initYouTubePlayerView()
    }

    /**
     * Applies the dynamic styling from the UI settings to the header
     * **/
    private fun applyCSS() {
        val uiSettings = AppCore.getInstance().uiSettings
        binding.let {
            it.headerBar.setBackgroundColor(uiSettings.header_color)
            it.headerBorderBottom.setBackgroundColor(uiSettings.header_borderBottom_color)
            // Changing layoutParams alone does not re-measure the view, so requestLayout follows.
            it.headerBorderBottom.layoutParams.height = uiSettings.header_borderBottom_height
            it.headerBorderBottom.requestLayout()
            it.ivBack.setColorFilter(uiSettings.menuIcon_color)
        }

        val header_icon = uiSettings.header_icon
        if (isDisplayNavigationTitle) {
            binding.let {
                it.tvTitle.visibility = View.VISIBLE
                it.ivHeaderIcon.visibility = View.GONE
                // A value of zero is treated as unset, so the layout's own colour or size is kept.
                if (uiSettings.navigationTitleFontColor != 0) {
                    it.tvTitle.setTextColor(uiSettings.navigationTitleFontColor)
                }
                if (uiSettings.navigationTitleFontSize != 0) {
                    it.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, uiSettings.navigationTitleFontSize.toFloat())
                }
                FontUtils.setCustomFont(uiSettings.navigationTitleFontName, it.tvTitle, this)
                if (videoTitle != null) {
                    it.tvTitle.text = videoTitle
                } else {
                    it.tvTitle.text = ""
                }
            }
        } else {
            binding.let {
                it.tvTitle.visibility = View.GONE
                it.ivHeaderIcon.visibility = View.VISIBLE
                // With no icon URI the image view stays visible but keeps whatever the layout
                // gives it.
                if (header_icon != null) {
                    val requestCreator = Picasso.get().load(Uri.parse(header_icon))
                    requestCreator.into(it.ivHeaderIcon)
                }
            }

        }
    }

    private fun initYouTubePlayerView() {
        // The view observes the activity lifecycle, and onDestroy still releases it explicitly.
        lifecycle.addObserver(binding.youtubePlayerView)
        val playerUIController = binding.youtubePlayerView.playerUIController
        // The built-in fullscreen button is hidden, yet the full-screen listener below is still
        // registered for any other trigger.
        playerUIController.showFullscreenButton(false)
        val initListener = object : YouTubePlayerInitListener {
            override fun onInitSuccess(player: YouTubePlayer) {
                player.addListener(object : AbstractYouTubePlayerListener() {
                    override fun onReady() {
                        // The player is stored here rather than in onInitSuccess, so loadVideo
                        // runs only once the player is ready.
                        youTubePlayer = player
                        loadVideo(youTubePlayer, videoId)
                    }

                    override fun onError(error: Int) {
                        super.onError(error)
                        Log.e(javaClass.simpleName, "onError: $error")
                    }
                })
                addFullScreenListenerToPlayer(player)
            }
        }
        binding.youtubePlayerView.initialize(initListener, true)
    }

    internal fun loadVideo(youTubePlayer: YouTubePlayer?, videoId: String?) {
        // Autoplay happens only in the RESUMED state; otherwise the video is cued at 0 seconds so
        // it does not start while the screen is not in front.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            youTubePlayer?.loadVideo(videoId, 0f)
        } else {
            youTubePlayer?.cueVideo(videoId, 0f)
        }

        val playerUIController = binding.youtubePlayerView.playerUIController
        setVideoTitle(playerUIController, videoId)
    }

    public override fun onPause() {
        super.onPause()
        youTubePlayer?.pause()
    }

    public override fun onDestroy() {
        super.onDestroy()
        titleDisposable?.dispose()
        binding.youtubePlayerView.release()
    }

    override fun onConfigurationChanged(newConfiguration: Configuration) {
        super.onConfigurationChanged(newConfiguration)

        val playerUIController = binding.youtubePlayerView.playerUIController
        // Closes any open player menu so it is not left anchored to the old layout after rotation.
        playerUIController.menu?.dismiss()
    }

    private fun addCustomActionToPlayer(youTubePlayer: YouTubePlayer?) {
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_pause_36dp)
        if (drawable != null) {
            val playerUIController: PlayerUIController = binding.youtubePlayerView.playerUIController
            // The pause action is added only when the drawable resolves; a null drawable means no
            // custom action in full screen.
            playerUIController.setCustomAction1(drawable) { youTubePlayer?.pause() }
        }
    }

    private fun removeCustomActionFromPlayer() {
        val playerUIController: PlayerUIController = binding.youtubePlayerView.playerUIController
        // Only hides the action; the click handler set in addCustomActionToPlayer stays attached.
        playerUIController.showCustomAction1(false)
    }

    private fun addFullScreenListenerToPlayer(youTubePlayer: YouTubePlayer) {
        binding.youtubePlayerView.addFullScreenListener(object : YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {

                fullScreenManager?.enterFullScreen()
                addCustomActionToPlayer(youTubePlayer)
            }

            override fun onYouTubePlayerExitFullScreen() {
                fullScreenManager?.exitFullScreen()
                removeCustomActionFromPlayer()
            }
        })
    }

    /**
     * A null videoId becomes the string "null" for the request. Null titles from the fetch are
     * ignored, and errors are only logged, so the intent title stays on screen.
     */
    private fun setVideoTitle(playerUIController: PlayerUIController, videoId: String?) {
        // Show the title passed in the intent until the fetched one arrives.
        videoTitle?.let { playerUIController.setVideoTitle(it) }

        // getVideoTitleFromYouTubeDataAPIs() uses RxJava
        titleDisposable = YouTubeDataEndpoint.getVideoTitleFromYouTubeDataAPIs(videoId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { videoTitle -> if (videoTitle != null) playerUIController.setVideoTitle(videoTitle) },
                        { throwable ->
                            Log.e(YouTubeActivity::class.java.simpleName, "Can't retrieve video videoTitle, are you connected to the internet?")
                            Log.e(YouTubeActivity::class.java.simpleName, "setVideoTitle: ", throwable)
                        }
                )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super finishes the activity first, then one local stack entry is removed.
        removeLastIndex()
    }

    private fun removeLastIndex() {
        // The size check keeps removeLocalStackItem from running on an empty stack.
        if (AppCore.getInstance().appLocalStateList.size > 0) {
            AppCore.getInstance().removeLocalStackItem()
        }
    }

    companion object {
        /**
         * Extra keys that onCreate reads the video id and title from.
         */
        private const val ARG_VIDEO_URL = "video_url"
        private const val ARG_WEB_TITLE = "video_title"

    }
}
