// Stand-in for the bundled protobuf copy's parse error (its invalidUtf8() factory is package-private in protobuf-javalite).
package recaptcha;

import com.google.protobuf.InvalidProtocolBufferException;

public final class MalformedDataException extends InvalidProtocolBufferException {
    public MalformedDataException(String message) {
        super(message);
    }

    public static MalformedDataException invalidUtf8() {
        return new MalformedDataException("Protocol message had invalid UTF-8.");
    }
}
