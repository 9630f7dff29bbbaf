// Stand-in for a generated message of the reCAPTCHA SDK (not served); recaptcha/RecaptchaMessage only holds one.
package recaptcha;

public final class DeviceInfo {
}
