/*
 * An IOException subtype that carries only a message string.
 */
package recaptcha;

import java.io.IOException;

public final class ParseException extends IOException
{

    public ParseException(String message)
    {
        super(message);
    }
}
