// Stand-in for the bundled Guava copy's future chainer (not served as such): runs the next async function on an
// executor once the current step is done.
package recaptcha;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public interface AsyncChainer {
    ListenableFuture chain(AsyncFunction function, Executor executor);
}
