// Stand-in for the reCAPTCHA SDK's message factory (not served): the type of the messages a reader makes; nothing
// here calls it.
package recaptcha;

public interface ReaderFactory<T> {
}
