package com.jalrotec.tac.utils

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Builds an ExoPlayer for a video address and shows it in a PlayerView.
 */
class ExoPlayerVideoUtils(private val context: Context) {

    /** The view that shows the video; the screen stays on while it is shown. */
    fun setVideoRootLayout(videoRootLayout: PlayerView) {
        videoRootLayout.keepScreenOn = true
    }

    /**
     * Prepares [url] from [startPosition] ms with [repeatMode] (a Player.REPEAT_MODE_* value) and
     * shows it in [playerView]. Returns null for an empty address.
     */
    fun setupPlayer(
        listener: Player.Listener,
        playerView: PlayerView,
        url: String,
        startPosition: Int,
        repeatMode: Int,
        useController: Boolean,
        playWhenReady: Boolean
    ): SimpleExoPlayer? {
        if (url.isEmpty()) return null
        val player = SimpleExoPlayer.Builder(context).build()
        player.addListener(listener)
        player.repeatMode = repeatMode
        player.setMediaItem(MediaItem.fromUri(url), startPosition.toLong())
        player.playWhenReady = playWhenReady
        player.prepare()
        playerView.useController = useController
        playerView.player = player
        return player
    }
}
