// Stand-in for the android-youtube-player 8.x API (com.pierfrancescosoffritti.youtubeplayer), which no
// registry serves: the player view. A video player can't run here, so this is a plain FrameLayout that
// shows the video title (or id) as text. initialize() hands the listener a player that records the
// loaded/cued video id and tells its listeners onReady on the main thread.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleObserver;

import com.pierfrancescosoffritti.youtubeplayer.ui.PlayerUIController;

import java.util.LinkedHashSet;
import java.util.Set;

public class YouTubePlayerView extends FrameLayout implements LifecycleObserver {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<YouTubePlayerFullScreenListener> fullScreenListeners = new LinkedHashSet<>();
    private final PlayerUIController playerUIController;
    private Player player;
    private boolean fullScreen;
    private boolean released;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerUIController = new PlayerUIController(this);
    }

    public PlayerUIController getPlayerUIController() {
        return playerUIController;
    }

    public void initialize(final YouTubePlayerInitListener listener, boolean handleNetworkEvents) {
        if (released) return;
        final Player newPlayer = new Player();
        player = newPlayer;
        listener.onInitSuccess(newPlayer);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (released || player != newPlayer) return;
                for (AbstractYouTubePlayerListener l : newPlayer.listeners.toArray(new AbstractYouTubePlayerListener[0])) {
                    l.onReady();
                }
            }
        });
    }

    public void enterFullScreen() {
        if (fullScreen) return;
        fullScreen = true;
        for (YouTubePlayerFullScreenListener l : fullScreenListeners.toArray(new YouTubePlayerFullScreenListener[0])) {
            l.onYouTubePlayerEnterFullScreen();
        }
    }

    public boolean addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        return fullScreenListeners.add(listener);
    }

    public void release() {
        released = true;
        if (player != null) player.pause();
        player = null;
        fullScreenListeners.clear();
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** The player handed to YouTubePlayerInitListener: it keeps the video id it was given. */
    static final class Player implements YouTubePlayer {
        final Set<AbstractYouTubePlayerListener> listeners = new LinkedHashSet<>();
        String videoId;
        boolean playing;

        @Override
        public boolean addListener(AbstractYouTubePlayerListener listener) {
            return listeners.add(listener);
        }

        @Override
        public void loadVideo(String videoId, float startSeconds) {
            this.videoId = videoId;
            playing = true;
        }

        @Override
        public void cueVideo(String videoId, float startSeconds) {
            this.videoId = videoId;
            playing = false;
        }

        @Override
        public void pause() {
            playing = false;
        }
    }
}
