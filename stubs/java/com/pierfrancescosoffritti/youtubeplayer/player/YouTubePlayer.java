// Stand-in for the android-youtube-player 8.x API (com.pierfrancescosoffritti.youtubeplayer), which no
// registry serves: the player handed out by YouTubePlayerView.initialize. A video player can't run
// here, so the stand-in player only records what it was asked to do.
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayer {
    boolean addListener(AbstractYouTubePlayerListener listener);

    void loadVideo(String videoId, float startSeconds);

    void cueVideo(String videoId, float startSeconds);

    void pause();
}
