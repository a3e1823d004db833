// Stand-in for the android-youtube-player 8.x API (com.pierfrancescosoffritti.youtubeplayer), which no
// registry serves: the player's controls. It shows the video title and the custom action inside the
// player view and keeps the full-screen button flag; there is no menu, so getMenu() stays null.
package com.pierfrancescosoffritti.youtubeplayer.ui;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class PlayerUIController {

    private final TextView titleView;
    private final ImageView customAction1View;
    private boolean fullscreenButtonShown = true;

    public PlayerUIController(FrameLayout playerView) {
        titleView = new TextView(playerView.getContext());
        playerView.addView(titleView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        customAction1View = new ImageView(playerView.getContext());
        customAction1View.setVisibility(View.GONE);
        playerView.addView(customAction1View, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showFullscreenButton(boolean show) {
        fullscreenButtonShown = show;
    }

    public PopupWindow getMenu() {
        return null;
    }

    public void setCustomAction1(Drawable icon, View.OnClickListener clickListener) {
        customAction1View.setImageDrawable(icon);
        customAction1View.setOnClickListener(clickListener);
        showCustomAction1(true);
    }

    public void showCustomAction1(boolean show) {
        customAction1View.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setVideoTitle(String videoTitle) {
        titleView.setText(videoTitle);
    }
}
