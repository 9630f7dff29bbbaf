package recaptcha;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class ChainedAsyncFunction implements AsyncFunction {
    public final ChainStage holder;
    public final AsyncFunction function;
    public final Executor executor;

    public ChainedAsyncFunction(ChainStage holder, AsyncFunction function, Executor executor) {
        this.holder = holder;
        this.function = function;
        this.executor = executor;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        return ((AsyncChainer) this.holder.chainer).chain(this.function, this.executor);
    }
}
