// Stand-in for the reCAPTCHA SDK's byte-array key (not served): a copy of some bytes, equal to another key with
// the same bytes, as recaptcha/PropagatingCallable looks its entries up.
package recaptcha;

import java.util.Arrays;

public final class ByteKey {
    private final byte[] bytes;

    private ByteKey(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteKey copyFrom(byte[] data) {
        return new ByteKey(data.clone());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteKey && Arrays.equals(bytes, ((ByteKey) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
