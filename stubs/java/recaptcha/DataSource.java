// Stand-in for a data source of the reCAPTCHA SDK's bundled storage (not served): reads its stored message, which
// recaptcha/FutureCombiner combines with the others'.
package recaptcha;

import com.google.common.util.concurrent.ListenableFuture;

public interface DataSource<T> {
    ListenableFuture<T> read();
}
