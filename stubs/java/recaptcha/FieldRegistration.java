// Stand-in for the registration type of the reCAPTCHA SDK's bundled runtime (not served) that recaptcha/MessageCodec
// looks up by name; nothing here registers one.
package recaptcha;

public final class FieldRegistration {
}
