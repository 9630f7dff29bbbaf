// Stand-in for the bundled reCAPTCHA SDK's retry step (not served): what recaptcha/ErrorMapper hands a failed
// attempt's index to, getting the retried call's future back.
package recaptcha;

import com.google.common.util.concurrent.ListenableFuture;

public interface RetryScheduler {
    ListenableFuture retry(int index);
}
