/*
 * Adapts a chaining step to Guava's AsyncFunction. When applied, it asks the stored stage's
 * chainer to chain the stored function on the stored executor.
 */
package recaptcha;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class ChainedAsyncFunction implements AsyncFunction {
    public final ChainStage stage;
    public final AsyncFunction function;
    public final Executor executor;

    public ChainedAsyncFunction(ChainStage stage, AsyncFunction function, Executor executor) {
        this.stage = stage;
        this.function = function;
        this.executor = executor;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        // The input value is ignored, so the returned future depends only on the chainer, function
        // and executor.
        return this.stage.chainer.chain(this.function, this.executor);
    }
}
