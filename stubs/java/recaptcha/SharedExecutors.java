// Stand-in for the reCAPTCHA SDK's shared background executor (SDK not served), read by RecaptchaClientImpl.
package recaptcha;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SharedExecutors {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
}
