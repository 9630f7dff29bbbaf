// Stand-in for the bundled protobuf copy's empty byte array (package-private in protobuf-javalite).
package recaptcha;

public final class EmptyBytes {
    public static final byte[] EMPTY = new byte[0];
}
