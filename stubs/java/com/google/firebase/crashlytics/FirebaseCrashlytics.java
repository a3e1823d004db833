// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics), used instead of the served
// artifact because that one pulls in a newer Firebase/GMS set: recorded exceptions go to android.util.Log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "Recorded non-fatal exception", throwable);
    }
}
