// Stand-in for the bundled measurement library's settings reader (not served): the context whose content
// resolver app/telemetry/SettingsLookup queries.
package app.telemetry;

import android.content.Context;

public final class SettingsSource {
    public final Context context;

    public SettingsSource(Context context) {
        this.context = context;
    }
}
