// Stand-in for the older bundled protobuf-lite runtime's message interface (MessageLite; see MessageBase), which
// MessageBase implements.
package recaptcha;

public interface ProtoMessage {
}
