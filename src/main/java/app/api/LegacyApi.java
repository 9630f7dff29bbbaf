package app.api;

import java.util.Collections;
import java.util.WeakHashMap;

/**
 * Holds the deprecated callback types that buildClientLegacy accepts.
 */
@Deprecated
public abstract class LegacyApi {

    @Deprecated
    public interface LegacyConnectionCallbacks extends va.c_2 {

    }

    @Deprecated
    public interface LegacyConnectionFailedListener extends va.i_2 {
    }

    static {
        Collections.newSetFromMap(new WeakHashMap());
    }
}
