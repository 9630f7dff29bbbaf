// Stand-in for the bundled protobuf copy's repeated-field helpers (not served as such): a new empty list, and
// appending to one.
package recaptcha;

import java.util.ArrayList;
import java.util.List;

public final class RepeatedFieldOps {
    public static <E> List<E> emptyList() {
        return new ArrayList<>();
    }

    public static <E> void append(List<E> list, E element) {
        list.add(element);
    }
}
