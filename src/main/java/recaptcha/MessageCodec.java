/*
 * Abstract codec whose decodeFrom checks bounds, gets a builder sized for the input, merges the
 * bytes into it and builds the message.
 */
package recaptcha;

import com.google.common.base.Preconditions;

import java.util.Set;

public abstract class MessageCodec {
    public MessageCodec(Object ignored) {
    }

    public MessageCodec() {
    }

    public abstract int measure(ReaderInput input);

    public MessageBuilder createBuilderWithCapacity(int size) {
        // Ignores the size hint by default and returns a plain builder.
        return createBuilder();
    }

    public abstract MessageBuilder createBuilder();

    public abstract void clear();

    public abstract FieldRegistration lookup(String name);

    public abstract void gather(ReaderInput reader, Set fieldSet);

    public ProtoMessage decodeFrom(byte[] data, int size) {
        // Throws IndexOutOfBoundsException if size is negative or larger than data.length, before
        // any merging happens.
        Preconditions.checkPositionIndexes(0, size, data.length);
        MessageBuilder builder = createBuilderWithCapacity(size);
        builder.mergeFrom(data, size);
        return builder.build();
    }
}
