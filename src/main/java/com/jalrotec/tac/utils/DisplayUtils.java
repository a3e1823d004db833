/*
 * Each getInstance call builds a new object whose sizes stay fixed after that, so a rotated screen
 * needs a fresh instance.
 */
package com.jalrotec.tac.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, read once from the display metrics.
 */
public class DisplayUtils {
    private final int width;
    private final int height;

    private DisplayUtils(Context context) {
        // These are pixel sizes for the orientation at the time of the call.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    public static DisplayUtils getInstance(Context context) {
        return new DisplayUtils(context);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
