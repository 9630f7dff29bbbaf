// Stand-in for the older bundled protobuf-lite runtime's message-or-builder marker interface (see MessageBase).
package recaptcha;

public interface ReadableMessage {
}
