// Stand-in for the bundled measurement library's flag-value provider (not served): no Phenotype service runs
// here, so the value it fetches is the flag's default.
package app.telemetry;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import hooks.Defaults;

public final class TelemetryProvider {
    public static final Supplier<TelemetrySource> instance = Suppliers.ofInstance(() -> Defaults.defaultLong.defaultValue);
}
