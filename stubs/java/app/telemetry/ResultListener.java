// Stand-in for the bundled measurement SDK's result receiver (not served): gets a call's result bundle, or null.
package app.telemetry;

import android.os.Bundle;

public interface ResultListener {
    void onResult(Bundle result);
}
