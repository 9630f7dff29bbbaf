// Stand-in for the bundled protobuf-lite copy's field-by-field message schema (package-private in
// protobuf-javalite; see MessageSchema): the message info and the schemas it was made with.
package recaptcha;

import app.telemetry.FieldMergeSchemas;

import java.util.function.UnaryOperator;

/**
 * Only keeps the parts it was made with, whereas protobuf-javalite's MessageSchema also parses,
 * writes, merges and compares messages using them.
 */
public final class FieldCodec<T> implements MessageSchema<T> {
    public final MessageLayout info;
    public final UnaryOperator<Object> instantiator;
    public final FieldMergeSchemas listSchema;
    public final Object unknownFieldSchema;
    public final MessageAccessor extensionSchema;
    public final SchemaFactory mapSchema;

    private FieldCodec(MessageLayout info, UnaryOperator<Object> instantiator, FieldMergeSchemas listSchema,
            Object unknownFieldSchema, MessageAccessor extensionSchema, SchemaFactory mapSchema) {
        this.info = info;
        this.instantiator = instantiator;
        this.listSchema = listSchema;
        this.unknownFieldSchema = unknownFieldSchema;
        this.extensionSchema = extensionSchema;
        this.mapSchema = mapSchema;
    }

    public static <T> FieldCodec<T> create(MessageLayout info, UnaryOperator<Object> instantiator,
            FieldMergeSchemas listSchema, Object unknownFieldSchema, MessageAccessor extensionSchema,
            SchemaFactory mapSchema) {
        return new FieldCodec<>(info, instantiator, listSchema, unknownFieldSchema, extensionSchema, mapSchema);
    }
}
