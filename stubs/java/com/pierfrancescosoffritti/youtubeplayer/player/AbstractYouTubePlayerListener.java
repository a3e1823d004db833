// Stand-in for the android-youtube-player 8.x API (com.pierfrancescosoffritti.youtubeplayer), which no
// registry serves: player events, each with an empty default so callers override only what they need.
package com.pierfrancescosoffritti.youtubeplayer.player;

public abstract class AbstractYouTubePlayerListener {
    public void onReady() {
    }

    public void onError(int error) {
    }
}
