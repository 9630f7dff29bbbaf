// Stand-in for the bundled measurement library's Gservices observer (not served): a change to the settings
// marks SettingsCache stale, so the next lookup clears it.
package app.telemetry;

import android.database.ContentObserver;

public final class SettingsObserver extends ContentObserver {
    public SettingsObserver() {
        super(null);
    }

    @Override
    public void onChange(boolean selfChange) {
        SettingsCache.invalidated.set(true);
    }
}
