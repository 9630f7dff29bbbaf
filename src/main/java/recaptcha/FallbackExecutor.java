package recaptcha;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class FallbackExecutor implements Executor {
    public final Executor delegate;
    public final FailureHandler failureHandler;

    public FallbackExecutor(Executor delegate, FailureHandler failureHandler) {
        this.delegate = delegate;
        this.failureHandler = failureHandler;
    }

    @Override
    public final void execute(Runnable r) {
        try {
            this.delegate.execute(r);
        } catch (RejectedExecutionException rejected) {
            this.failureHandler.handle(rejected);
        }
    }
}
