// Stand-in for the older bundled protobuf-lite runtime's default-instance parser (see MessageBase).
package recaptcha;

public final class ParserWrapper<T> implements MessageParser<T> {
    public final T defaultInstance;

    public ParserWrapper(T defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
