// Stand-in for the bundled protobuf-lite copy's schema utilities (package-private in protobuf-javalite): the full
// runtime's message class and unknown-field schemas are not on the class path (null); the stand-in messages keep
// no unknown fields, so the lite unknown-field schema is a plain marker.
package recaptcha;

public final class CodecSupport {
    public static final Class<?> FULL_MESSAGE_CLASS = fullMessageClass();
    public static final Object LITE_UNKNOWN_FIELDS = new Object();
    public static final Object PROTO2_UNKNOWN_FIELDS = null;
    public static final Object PROTO3_UNKNOWN_FIELDS = null;

    private static Class<?> fullMessageClass() {
        try {
            return Class.forName("com.google.protobuf.GeneratedMessageV3");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
