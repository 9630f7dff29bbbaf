// Stand-in for an input type of the reCAPTCHA SDK's bundled runtime (not served) that recaptcha/MessageCodec's
// abstract members take; nothing here reads one.
package recaptcha;

public final class ReaderInput {
}
