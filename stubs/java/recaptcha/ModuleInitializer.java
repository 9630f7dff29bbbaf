// Stand-in for the reCAPTCHA SDK's module set-up that each RecaptchaClientImpl runs (SDK not served); there is no
// Play-services module to set up here.
package recaptcha;

public final class ModuleInitializer {
    public static void init() {
    }
}
