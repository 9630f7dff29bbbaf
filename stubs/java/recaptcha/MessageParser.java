// Stand-in for the older bundled protobuf-lite runtime's parser type (see MessageBase); messages hand theirs out
// for method 7, and nothing here parses with it.
package recaptcha;

public interface MessageParser<T> {
}
