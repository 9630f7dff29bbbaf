// Stand-in for the bundled protobuf-lite copy's message-set schema (package-private in protobuf-javalite; see
// MessageSchema): the unknown-field schema, extension schema and default instance it was made with.
package recaptcha;

public final class MessageSetCodec<T> implements MessageSchema<T> {
    public final Object unknownFieldSchema;
    public final MessageAccessor extensionSchema;
    public final ProtoMessage defaultInstance;

    public MessageSetCodec(Object unknownFieldSchema, MessageAccessor extensionSchema, ProtoMessage defaultInstance) {
        this.unknownFieldSchema = unknownFieldSchema;
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }
}
