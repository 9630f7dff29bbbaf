/*
 * IOException subtype built from either a message or an underlying cause.
 */
package recaptcha;

import java.io.IOException;

public final class StreamException extends IOException
{

    public StreamException(String message)
    {
        super(message);
    }

    public StreamException(Throwable throwable)
    {
        super(throwable);
    }
}
