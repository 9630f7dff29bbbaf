/*
 * Shared Runnable placeholder that throws IllegalStateException whenever it is run.
 */
package recaptcha;

public final class SpanEndGuard implements Runnable {
    public static final SpanEndGuard INSTANCE = new SpanEndGuard();

    @Override
    public final void run() {
        throw new IllegalStateException("Span was closed by an invalid call to SpanEndSignal.run()");
    }
}
