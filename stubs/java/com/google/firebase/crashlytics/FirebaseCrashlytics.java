/*
 * Stand-in for Firebase Crashlytics (FirebaseCrashlytics, not served): the crash-report service's
 * log line goes to the device log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.w("CrashReporter", message);
    }
}
