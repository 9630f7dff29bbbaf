// Stand-in for the bundled tracing library's async-function wrapper (not served): the real one runs the function
// under the caller's trace; there are no traces here (see TraceScope), so the function is handed on as it is.
package recaptcha;

import com.google.common.util.concurrent.AsyncFunction;

public final class AsyncTransforms {
    public static AsyncFunction from(AsyncFunction function) {
        return function;
    }
}
