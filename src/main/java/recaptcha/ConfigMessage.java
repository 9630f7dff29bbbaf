/*
 * Protobuf-lite style message holding an int count and a long timestamp in microseconds, with one
 * shared default instance. The static block creates that default and registers it with MessageBase
 * so the runtime can find it by class. dynamicMethod answers the runtime's numbered requests for
 * initialization state, layout, new instances, builders, the default and a lazily created parser.
 * The static setters write straight into a given instance's fields.
 */
package recaptcha;

public final class ConfigMessage extends MessageBase<ConfigMessage, ConfigMessageBuilder> implements ReadableMessage {
    /**
     * Volatile so the double-checked lazy creation in dynamicMethod publishes a fully built parser
     * to other threads.
     */
    private static volatile MessageParser<ConfigMessage> parser;

    static {
        ConfigMessage message = new ConfigMessage();
        defaultInstance = message;
        MessageBase.registerDefaultInstance(ConfigMessage.class, message);
    }
    private int count;
    private long timestampMicros;

    private static final ConfigMessage defaultInstance;

    @Override
    public final Object dynamicMethod(int method) {
        // The runtime's method number is shifted down by one. For example, method 7 reaches case 6
        // and returns the parser. Numbers with no case, such as 2 (case 1), return null.
        switch (method - 1) {
            case 0:
                // Returns 1 as the initialized-state byte.
                return (byte) 1;
            case 2:
                Object[] objectArray = new Object[2];
                objectArray[0] = "";
                objectArray[1] = "";
                return new MessageLayout(ConfigMessage.defaultInstance, "", objectArray);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(null);
            case 5:
                return ConfigMessage.defaultInstance;
            case 6:
                // Double-checked locking: the first read skips the lock once the parser exists,
                // and the second read inside the lock stops two threads from each creating one.
                MessageParser<ConfigMessage> parser = ConfigMessage.parser;
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        parser = ConfigMessage.parser;
                        if (parser == null) {
                            parser = new ParserWrapper<>(ConfigMessage.defaultInstance);
                            ConfigMessage.parser = parser;
                        }
                    }
                }
                return parser;
            default:
                return null;
        }
    }

    public static ConfigMessageBuilder newBuilder() {
        // Every builder starts from the shared default instance.
        return ConfigMessage.defaultInstance.createBuilder();
    }

    public final int getCount() {
        return this.count;
    }

    public static ConfigMessage getDefaultInstance() {
        return defaultInstance;
    }

    public final long getTimestampMicros() {
        return this.timestampMicros;
    }

    public static void setCount(ConfigMessage message, int value) {
        message.count = value;
    }

    public static void setTimestampMicros(ConfigMessage message, long value) {
        message.timestampMicros = value;
    }

    /**
     * Returns the same instance as getDefaultInstance().
     */
    public static ConfigMessage getDefault() {
        return defaultInstance;
    }
}
