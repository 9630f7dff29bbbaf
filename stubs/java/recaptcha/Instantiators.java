// Stand-in for the bundled protobuf-lite copy's new-instance schemas (package-private in protobuf-javalite): the
// lite one makes a new message from a default instance; the full runtime is not on the class path, so FULL is null.
package recaptcha;

import java.util.function.UnaryOperator;

public final class Instantiators {
    public static final UnaryOperator<Object> LITE = defaultInstance -> ((MessageBase<?, ?>) defaultInstance).newMutableInstance();
    public static final UnaryOperator<Object> FULL = null;
}
