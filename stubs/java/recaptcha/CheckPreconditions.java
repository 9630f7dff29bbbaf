// Stand-in for the reCAPTCHA SDK's precondition set-up that RecaptchaClientImpl runs when it loads (SDK not served);
// there is nothing to set up here. Its range check is Guava's.
package recaptcha;

import com.google.common.base.Preconditions;

public final class CheckPreconditions {
    public static void initialize() {
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        Preconditions.checkPositionIndexes(start, end, size);
    }
}
