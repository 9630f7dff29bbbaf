/*
 * Unchecked exception naming the Feature a call needed but did not find.
 */
package app.api;

import com.google.android.gms.common.Feature;

public final class UnsupportedFeatureException extends UnsupportedOperationException {
    private final Feature feature;

    public UnsupportedFeatureException(Feature missingFeature) {
        this.feature = missingFeature;
    }

    public final String getMessage() {
        // Built on each call from the feature's string form; a null feature yields "Missing null".
        return "Missing ".concat(String.valueOf(feature));
    }
}
