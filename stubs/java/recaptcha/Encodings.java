// Stand-in for the bundled protobuf copy's Internal class (its charset constant is package-private in
// protobuf-javalite): the charset messages encode their strings in.
package recaptcha;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Encodings {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
}
