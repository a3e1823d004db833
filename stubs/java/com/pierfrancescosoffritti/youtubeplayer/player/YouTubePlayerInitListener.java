// Stand-in for the android-youtube-player 8.x API (com.pierfrancescosoffritti.youtubeplayer), which no
// registry serves: the callback that YouTubePlayerView.initialize hands its player to.
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
