// Stand-in for Firebase Crashlytics (not served here): logs to android.util.Log.
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Reports go only to Logcat; Crashlytics would upload them.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("FirebaseCrashlytics", message);
    }

    public void recordException(Throwable throwable) {
        Log.e("FirebaseCrashlytics", "recorded exception", throwable);
    }
}
