// Stand-in for a bundled reCAPTCHA SDK response part (not served); recaptcha/ResponseData only holds it.
package recaptcha;

public final class ResponseHeader {
}
