// Stand-in for the immutable byte string of the reCAPTCHA SDK's bundled protobuf copy (its members there do not
// match protobuf-javalite's ByteString): a copy of a range of bytes.
package recaptcha;

import java.util.Arrays;

public final class ByteHolder {
    private final byte[] bytes;

    private ByteHolder(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteHolder wrap(byte[] data, int offset, int length) {
        return new ByteHolder(Arrays.copyOfRange(data, offset, offset + length));
    }

    public int getLength() {
        return bytes.length;
    }

    public void copyTo(byte[] target, int length) {
        System.arraycopy(bytes, 0, target, 0, length);
    }
}
