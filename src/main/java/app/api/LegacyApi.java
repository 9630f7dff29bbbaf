/*
 * Deprecated marker interfaces that extend the connection callback and failure listener types, so
 * legacy callers fit where the newer types are expected.
 */
package app.api;

import java.util.Collections;
import java.util.WeakHashMap;

@Deprecated
public abstract class LegacyApi {

    @Deprecated
    public interface LegacyConnectionCallbacks extends com.google.android.gms.common.api.internal.ConnectionCallbacks {

    }

    @Deprecated
    public interface LegacyConnectionFailedListener extends com.google.android.gms.common.api.internal.OnConnectionFailedListener {
    }

    static {
        Collections.newSetFromMap(new WeakHashMap());
    }
}
