/*
 * Abstract base whose subclasses must supply the underlying Throwable through getCause.
 */
package recaptcha;

public abstract class Failure
{

    public Failure()
    {
    }

    public abstract Throwable getCause();
}
