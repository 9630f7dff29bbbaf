// Stand-in for the bundled measurement library's flag-value source (not served): fetches a flag's current value.
package app.telemetry;

public interface TelemetrySource {
    Object fetch();
}
