// Stand-in for the bundled protobuf copy's Unsafe probe (package-private in protobuf-javalite): no Unsafe-based
// fast paths here, so recaptcha/Utf8 takes the plain one.
package recaptcha;

public final class UnsafeSupport {
    public static final boolean HAS_ARRAY_OPERATIONS = false;
    public static final boolean HAS_BUFFER_OPERATIONS = false;
}
