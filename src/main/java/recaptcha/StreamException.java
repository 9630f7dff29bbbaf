package recaptcha;

import java.io.IOException;

public final class StreamException extends IOException
{

    public StreamException(String s)
    {
        super(s);
    }

    public StreamException(Throwable throwable)
    {
        super(throwable);
    }
}
