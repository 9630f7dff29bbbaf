/*
 * Mutable holder for a TraceToken plus an initialized flag, starting as false and null.
 */
package recaptcha;

public final class LazyValue
{

    public boolean initialized;
    public TraceToken value;

    public LazyValue()
    {
        initialized = false;
        value = null;
    }
}
