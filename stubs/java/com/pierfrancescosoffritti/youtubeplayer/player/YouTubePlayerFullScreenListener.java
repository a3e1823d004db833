// Stand-in for the android-youtube-player 8.x API (com.pierfrancescosoffritti.youtubeplayer), which no
// registry serves: told when YouTubePlayerView enters or leaves full screen.
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerFullScreenListener {
    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();
}
