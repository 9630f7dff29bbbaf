/*
 * Attaches the secondary throwable to the primary one through Throwable.addSuppressed.
 */
package app.telemetry;

public final class SuppressingReporter extends Suppressor {
    @Override
    public final void addSuppressed(Throwable primary, Throwable suppressed) {
        primary.addSuppressed(suppressed);
    }
}
