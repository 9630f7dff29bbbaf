// Stand-in for the bundled protobuf copy's unpaired-surrogate error (package-private in protobuf-javalite).
package recaptcha;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
