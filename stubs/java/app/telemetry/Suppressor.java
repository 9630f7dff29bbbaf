// Stand-in for the bundled measurement library's throwable suppressor base (not served); app/telemetry's
// NoopSuppressor and SuppressingReporter implement it.
package app.telemetry;

public abstract class Suppressor {
    public abstract void addSuppressed(Throwable primary, Throwable suppressed);
}
