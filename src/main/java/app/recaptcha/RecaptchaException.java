/*
 * Checked exception that wraps an IOException under its own message.
 */
package app.recaptcha;

import androidx.annotation.RecentlyNonNull;

import java.io.IOException;

public final class RecaptchaException extends Exception {
    public RecaptchaException(@RecentlyNonNull String message, @RecentlyNonNull IOException exception) {
        super(message, exception);
    }
}
