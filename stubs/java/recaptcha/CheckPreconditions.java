// Stand-in for the reCAPTCHA SDK's precondition set-up that RecaptchaClientImpl runs when it loads (SDK not served);
// there is nothing to set up here.
package recaptcha;

public final class CheckPreconditions {
    public static void initialize() {
    }
}
