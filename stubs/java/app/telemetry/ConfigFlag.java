// Stand-in for the bundled measurement library's Phenotype flag (not served): no Phenotype service runs here,
// so a flag always has its default value.
package app.telemetry;

import android.net.Uri;

public final class ConfigFlag {
    public final Uri source;
    public final String name;
    private final Object defaultValue;

    public ConfigFlag(Uri source, String name, Object defaultValue) {
        this.source = source;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object getValue() {
        return defaultValue;
    }
}
