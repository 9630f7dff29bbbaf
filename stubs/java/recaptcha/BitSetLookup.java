// Stand-in for the reCAPTCHA SDK's key set (not served) that recaptcha/PropagatingCallable checks its entries against.
package recaptcha;

public interface BitSetLookup {
    boolean contains(ByteKey key);
}
