// Stand-in for the bundled measurement library's Gservices settings cache (not served): the shared state that
// app/telemetry/SettingsLookup reads and fills; SettingsObserver marks it stale when the settings change.
package app.telemetry;

import android.net.Uri;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SettingsCache {
    public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");
    public static final AtomicBoolean invalidated = new AtomicBoolean();
    public static final String[] keyPrefixes = new String[0];
    public static HashMap<String, String> stringCache;
    public static final HashMap<String, Boolean> booleanCache = new HashMap<>();
    public static final HashMap<String, Integer> integerCache = new HashMap<>();
    public static final HashMap<String, Long> longCache = new HashMap<>();
    public static final HashMap<String, Float> floatCache = new HashMap<>();
    public static Object cacheVersion;
}
