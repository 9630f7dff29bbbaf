// Stand-in for the Criteo Events SDK's logger (SDK not served): warnings and errors go to the Android log.
package support;

import android.util.Log;

public final class RequestQueryUtils {
    private static final String TAG = "CriteoEvents";

    public static void logWarn(String message) {
        Log.w(TAG, message);
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
