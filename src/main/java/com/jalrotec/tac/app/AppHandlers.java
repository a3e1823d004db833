package com.jalrotec.tac.app;

import android.os.Handler;
import android.os.Looper;

/**
 * Handlers shared by the app: the UI handler posts work to the main thread.
 */
public final class AppHandlers {
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    private AppHandlers() {
    }

    public static Handler getUiHandler() {
        return uiHandler;
    }
}
