/*
 * A Suppressor that discards the secondary throwable instead of attaching it.
 */
package app.telemetry;

public final class NoopSuppressor extends Suppressor {
    @Override
    public final void addSuppressed(Throwable primary, Throwable suppressed) {}
}
