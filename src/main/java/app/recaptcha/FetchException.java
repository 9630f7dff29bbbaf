/*
 * Checked exception for a failed fetch that keeps the numeric status it was given.
 */
package app.recaptcha;

public final class FetchException extends Exception {
    private final int statusCode;

    public FetchException(int statusCode) {
        // Status 404 gives the message "Failed to fetch response - status: 404".
        super(("Failed to fetch response" + " - status: " + statusCode));
        this.statusCode = statusCode;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }
}
