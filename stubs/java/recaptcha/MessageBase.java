// Stand-in for the generated-message base of the older protobuf-lite runtime bundled in the reCAPTCHA and
// measurement SDKs (served protobuf-javalite has another form: enum-typed dynamicMethod, builders without isBuilt).
// dynamicMethod(n) takes that runtime's method number: 1 is-initialized, 2 set-initialized, 3 message info,
// 4 new instance, 5 new builder, 6 default instance, 7 parser.
package recaptcha;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MessageBase<M extends MessageBase<M, B>, B extends MessageBuilder<M, B>> implements ProtoMessage {
    private static final Map<Class<?>, MessageBase<?, ?>> defaultInstances = new ConcurrentHashMap<>();

    public static <T extends MessageBase<?, ?>> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    // a message class registers its default instance when it is initialized
    public static MessageBase<?, ?> defaultInstanceOf(Class<?> type) {
        try {
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        MessageBase<?, ?> instance = defaultInstances.get(type);
        if (instance == null) {
            throw new IllegalStateException("no default instance registered for " + type.getName());
        }
        return instance;
    }

    public abstract Object dynamicMethod(int method);

    @SuppressWarnings("unchecked")
    public M newMutableInstance() {
        return (M) dynamicMethod(4);
    }

    @SuppressWarnings("unchecked")
    public B createBuilder() {
        return (B) dynamicMethod(5);
    }
}
