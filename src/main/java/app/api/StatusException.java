/*
 * ApiException subtype that hands its Status unchanged to the superclass.
 */
package app.api;

import com.google.android.gms.common.api.Status;

public final class StatusException extends ApiException {

    public StatusException(Status status) {
        super(status);
    }
}
