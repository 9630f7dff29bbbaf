/*
 * Checked exception that carries a Status and uses its code and message as the exception message.
 */
package app.api;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    @Deprecated
    public final Status mStatus;

    public ApiException(Status status) {
        super(describe(status));
        this.mStatus = status;
    }

    private static String describe(Status status) {
        int statusCode = status.getStatusCode();
        String statusMessage = status.getStatusMessage();
        // A null status message becomes empty, so code 8 with no message gives "8: " rather than
        // "8: null".
        if (statusMessage == null) {
            statusMessage = "";
        }
        // Reserves 13 chars beyond the message: up to 11 for an int code such as -2147483648 plus
        // 2 for ": ".
        StringBuilder exceptionStatusBuilder = new StringBuilder(statusMessage.length() + 13);
        exceptionStatusBuilder.append(statusCode).append(": ").append(statusMessage);
        return exceptionStatusBuilder.toString();
    }
}
