/*
 * Protobuf-lite style message with token, token id and device fields, whose behaviour is served by
 * numbered calls to dynamicMethod. A single default instance is created and registered with
 * MessageBase when the class initializes. dynamicMethod answers with an initialization flag, a
 * layout, new messages or builders, the default instance, or a shared parser built once.
 */
package recaptcha;

public final class RecaptchaMessage extends MessageBase<RecaptchaMessage, RecaptchaMessageBuilder>
        implements ReadableMessage {

    private static final RecaptchaMessage DEFAULT_INSTANCE = new RecaptchaMessage();
    private static volatile MessageParser<RecaptchaMessage> parser;
    private String token_ = "";
    private DeviceInfo device_;
    private int bitField0_;
    private String tokenId_ = "";

    static {
        // Registration sits in the static block, so the default instance is known to MessageBase
        // as soon as this class is initialized.
        MessageBase.registerDefaultInstance(RecaptchaMessage.class, DEFAULT_INSTANCE);
    }

    public static RecaptchaMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RecaptchaMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        MessageParser<RecaptchaMessage> parser;
        // The request number is shifted down by one: request 1 hits case 0, request 5 returns a
        // new builder and request 7 the parser. Any number outside 1 to 7 falls through to the
        // final return null.
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                return new MessageLayout(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", ""});
            }
            case 3: {
                return new RecaptchaMessage();
            }
            case 4: {
                return new RecaptchaMessageBuilder();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking on the volatile field: one unlocked read, then a second
                // read under the class lock. Only one ParserWrapper is created even when threads
                // race. The local copy avoids reading the volatile field again on return.
                parser = RecaptchaMessage.parser;
                if (parser == null) {
                    synchronized (RecaptchaMessage.class) {
                        parser = RecaptchaMessage.parser;
                        if (parser == null) {
                            parser = new ParserWrapper<RecaptchaMessage>(DEFAULT_INSTANCE);
                            RecaptchaMessage.parser = parser;
                        }
                    }
                }
                return parser;
            }
        }

        return null;
    }
}
