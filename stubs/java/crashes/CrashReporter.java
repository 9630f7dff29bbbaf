/*
 * Stand-in for Firebase Crashlytics (FirebaseCrashlytics, not served): the crash-report service's
 * log line goes to the device log.
 */
package crashes;

import android.util.Log;

public class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.w("CrashReporter", message);
    }
}
