// Stand-in for the bundled measurement library's flag-source lookup (not served): names the Phenotype content
// URI of the measurement package that InstanceIdFlag and RolloutFlag read their flags from.
package app.telemetry;

import android.net.Uri;

public final class FlagStore {
    public static Uri defaultSource() {
        return Uri.parse("content://com.google.android.gms.phenotype/com.google.android.gms.measurement");
    }
}
