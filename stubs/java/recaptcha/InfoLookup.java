// Stand-in for the bundled protobuf-lite copy's schema factory (package-private in protobuf-javalite): its source
// asks a message class's default instance for its info (method 3 of MessageBase.dynamicMethod).
package recaptcha;

public final class InfoLookup {
    public interface Source {
        MessageLayout infoFor(Class<?> messageType);
    }

    public final Source source = messageType -> (MessageLayout) MessageBase.defaultInstanceOf(messageType).dynamicMethod(3);
}
