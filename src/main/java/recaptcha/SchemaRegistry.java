/*
 * Builds and caches one MessageSchema per message class behind a process-wide singleton. schemaFor
 * checks the concurrent cache first. On a miss it validates the class, fetches its MessageLayout,
 * and picks a codec by two questions: is the layout a message set, and does the class extend
 * MessageBase (lite) or not (full)? Syntax 1 chooses codecs with an extension accessor; other
 * syntaxes pass null. New schemas are published with putIfAbsent, so callers racing on one class
 * end up sharing the stored schema.
 */
package recaptcha;

import app.telemetry.FieldMergeSchemas;

import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry
{
    public static final SchemaRegistry INSTANCE;
    public final InfoLookup messageInfoFactory;
    /**
     * Keys are message classes and values their schemas; entries are only ever added.
     */
    public final ConcurrentHashMap messageInfoCache;

    public SchemaRegistry()
    {
        messageInfoCache = new ConcurrentHashMap();
        messageInfoFactory = new InfoLookup();
    }

    public final <T> MessageSchema<T> schemaFor(Class<T> messageType)
    {
        // read only so that the class gets initialized
        Charset charset = Encodings.DEFAULT_CHARSET;
        Objects.requireNonNull(messageType, "messageType");
        MessageSchema schema = (MessageSchema)messageInfoCache.get(messageType);
        if (schema == null)
        {
            InfoLookup factory = messageInfoFactory;
            Objects.requireNonNull(factory);
            // Non-MessageBase classes must be subclasses of the full message class; when that
            // class is null the check is skipped and the class passes.
            if (!MessageBase.class.isAssignableFrom(messageType))
            {
                Class fullClass = CodecSupport.FULL_MESSAGE_CLASS;
                if (fullClass != null && !fullClass.isAssignableFrom(messageType))
                {
                    throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                }
            }
            // The layout source may throw or return null for unknown classes; nothing here guards
            // against that.
            MessageLayout info = factory.source.infoFor(messageType);
            if (info.isMessageSet())
            {
                // Message sets get a MessageSetCodec built from the layout's default instance; the
                // unknown-field handler and accessor depend on lite versus full.
                if (MessageBase.class.isAssignableFrom(messageType))
                {
                    schema = new MessageSetCodec<>(CodecSupport.LITE_UNKNOWN_FIELDS, Accessors.LITE, info.getDefaultInstance());
                } else
                {
                    MessageAccessor full = Accessors.FULL;
                    // The full accessor can be null; a full message set then fails fast with
                    // IllegalStateException instead of building a codec without it.
                    if (full == null)
                    {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    schema = new MessageSetCodec<>(CodecSupport.PROTO2_UNKNOWN_FIELDS, full, info.getDefaultInstance());
                }
            } else
            if (MessageBase.class.isAssignableFrom(messageType))
            {
                // For lite classes only the accessor differs: syntax 1 passes the LITE accessor,
                // any other value passes null in its place.
                if (info.getSyntax() == 1)
                {
                    schema = FieldCodec.create(info, Instantiators.LITE, FieldMergeSchemas.LITE_INSTANCE, CodecSupport.LITE_UNKNOWN_FIELDS, Accessors.LITE, MapFieldSchemas.LITE);
                } else
                {
                    schema = FieldCodec.create(info, Instantiators.LITE, FieldMergeSchemas.LITE_INSTANCE, CodecSupport.LITE_UNKNOWN_FIELDS, null, MapFieldSchemas.LITE);
                }
            } else
            {
                // Full syntax-1 messages need the full accessor and, like message sets, fail with
                // IllegalStateException when it is null.
                if (info.getSyntax() == 1)
                {
                    MessageAccessor full = Accessors.FULL;
                    if (full == null)
                    {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    schema = FieldCodec.create(info, Instantiators.FULL, FieldMergeSchemas.FULL_INSTANCE, CodecSupport.PROTO2_UNKNOWN_FIELDS, full, MapFieldSchemas.FULL);
                } else
                {
                    // Other full messages use the PROTO3 unknown-field handler and no accessor.
                    schema = FieldCodec.create(info, Instantiators.FULL, FieldMergeSchemas.FULL_INSTANCE, CodecSupport.PROTO3_UNKNOWN_FIELDS, null, MapFieldSchemas.FULL);
                }
            }
            // Two threads can build a schema for the same class at once. putIfAbsent keeps the
            // first, and the loser returns the stored one and drops its own, so both callers share
            // one instance.
            MessageSchema existing = (MessageSchema)messageInfoCache.putIfAbsent(messageType, schema);
            if (existing != null)
            {
                return existing;
            }
        }
        return schema;
    }

    static 
    {
        // Created during class initialization, so INSTANCE exists before any caller can reach
        // schemaFor.
        INSTANCE = new SchemaRegistry();
    }
}
