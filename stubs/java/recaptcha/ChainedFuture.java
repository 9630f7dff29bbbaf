// Stand-in for the reCAPTCHA SDK's chainable future (not served): runs an async function once it is done, as
// recaptcha/FutureCombiner chains its reads onto it.
package recaptcha;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public interface ChainedFuture {
    ListenableFuture thenAsync(AsyncFunction function);
}
