/*
 * Executor wrapper that records a rejected task as a failure in a settable future instead of
 * throwing to the caller.
 */
package recaptcha;

import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class FallbackExecutor implements Executor {
    public final Executor delegate;
    public final SettableFuture failureHandler;

    public FallbackExecutor(Executor delegate, SettableFuture failureHandler) {
        this.delegate = delegate;
        this.failureHandler = failureHandler;
    }

    @Override
    public final void execute(Runnable command) {
        try {
            // Only RejectedExecutionException is caught; any other exception still reaches the
            // caller. A rejected command never runs, so failing the future is the only signal of
            // it.
            this.delegate.execute(command);
        } catch (RejectedExecutionException rejected) {
            this.failureHandler.setException(rejected);
        }
    }
}
