// Stand-in for the bundled protobuf copy's UTF-8 byte checks (private in protobuf-javalite).
package recaptcha;

public final class ByteChecks {
    public static boolean isNotTrailingByte(byte b) {
        return b > (byte) 0xBF;
    }
}
