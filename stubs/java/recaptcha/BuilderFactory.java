// Stand-in for a message builder of the reCAPTCHA SDK (not served): the byte entries that
// recaptcha/PropagatingCallable marks in a bit set.
package recaptcha;

import java.util.ArrayList;
import java.util.List;

public final class BuilderFactory {
    private final List<ByteHolder> entries = new ArrayList<>();

    public static BuilderFactory newBuilder() {
        return new BuilderFactory();
    }

    public List<ByteHolder> getEntries() {
        return entries;
    }
}
