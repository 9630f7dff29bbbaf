// Stand-in for the reCAPTCHA SDK's config-update listener (not served).
package recaptcha;

public interface UpdateHandler {
    void handle(ConfigUpdate update);
}
