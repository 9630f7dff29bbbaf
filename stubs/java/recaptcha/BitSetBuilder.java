// Stand-in for a message builder of the reCAPTCHA SDK (not served): the bit sets recaptcha/PropagatingCallable
// appends; once built, the list is copied before it changes.
package recaptcha;

import java.util.ArrayList;
import java.util.List;

public final class BitSetBuilder {
    public boolean built;
    public List<ByteHolder> bits = new ArrayList<>();

    public void ensureMutable() {
        bits = new ArrayList<>(bits);
    }
}
