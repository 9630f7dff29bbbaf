// Stand-in for the bundled measurement library's flag factory (not served): makes named flags on one source.
package app.telemetry;

import android.net.Uri;

public final class FlagBuilder {
    public final Uri source;

    public FlagBuilder(Uri source) {
        this.source = source;
    }

    public ConfigFlag booleanFlag(String name, boolean defaultValue) {
        return new ConfigFlag(source, name, defaultValue);
    }
}
