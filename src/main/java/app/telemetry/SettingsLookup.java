/*
 * Reads one settings value by key through a content provider and caches the result in static maps
 * guarded by the SettingsCache class lock. The first call creates the cache and registers a change
 * observer. An invalidated flag, set elsewhere, makes the next call clear every typed cache and
 * start a new generation. The query runs outside the lock, and a result is stored only if the
 * generation has not changed meanwhile.
 */
package app.telemetry;

import android.content.ContentResolver;
import android.database.Cursor;

import java.util.HashMap;

public final class SettingsLookup implements Supplier {
    public final String key;
    public final SettingsSource owner;

    public SettingsLookup(SettingsSource owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object get() {
        String key = this.key;
        ContentResolver resolver = owner.context.getContentResolver();
        Object generation;
        synchronized (SettingsCache.class) {
            // First use: the invalidated flag is cleared before the observer is registered, and
            // the generation object is created.
            if (SettingsCache.stringCache == null) {
                SettingsCache.invalidated.set(false);
                SettingsCache.stringCache = new HashMap<>();
                SettingsCache.cacheVersion = new Object();
                SettingsObserver observer = new SettingsObserver();
                resolver.registerContentObserver(SettingsCache.CONTENT_URI, true, observer);
            } else if (SettingsCache.invalidated.getAndSet(false)) {
                SettingsCache.stringCache.clear();
                SettingsCache.booleanCache.clear();
                SettingsCache.integerCache.clear();
                SettingsCache.longCache.clear();
                SettingsCache.floatCache.clear();
                SettingsCache.cacheVersion = new Object();
            }

            // remembered so a stale query result is not written into a newer cache
            generation = SettingsCache.cacheVersion;
            // Checking containsKey rather than get lets a cached null, for a key that was found
            // missing, return without a new query.
            if (SettingsCache.stringCache.containsKey(key)) {
                return SettingsCache.stringCache.get(key);
            }
        }

        // The key goes in as a selection argument. A null cursor returns null without caching
        // anything, so the next call queries again.
        Cursor cursor = resolver.query(SettingsCache.CONTENT_URI, null, null, new String[]{key}, null);
        if (cursor != null) {
            String value = null;
            try {
                // An empty result caches null for the key, which makes later lookups answer
                // without a query.
                if (!cursor.moveToFirst()) {
                    synchronized (SettingsCache.class) {
                        if (generation == SettingsCache.cacheVersion) {
                            SettingsCache.stringCache.put(key, null);
                        }
                    }
                } else {
                    // Column index 1 holds the value.
                    value = cursor.getString(1);
                    synchronized (SettingsCache.class) {
                        if (generation == SettingsCache.cacheVersion) {
                            SettingsCache.stringCache.put(key, value);
                        }
                    }
                }
            } finally {
                // The cursor is closed in finally, even when getString throws.
                cursor.close();
            }
            if (value != null) return value;
        }
        return null;
    }
}
