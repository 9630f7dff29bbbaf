// Stand-in for the bundled Guava copy's future helpers (not served as such): Guava's transformAsync, taking the
// tree's AsyncFunction.
package recaptcha;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class FutureOps {
    public static ListenableFuture transformAsync(ListenableFuture input, AsyncFunction function, Executor executor) {
        return Futures.transformAsync(input, function::apply, executor);
    }
}
