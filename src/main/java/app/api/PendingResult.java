/*
 * Abstract result holder typed by Result, with a no-argument completion callback.
 */
package app.api;

public abstract class PendingResult<R extends Result> {
    public interface ResultCallback {
        void onComplete();
    }
}
