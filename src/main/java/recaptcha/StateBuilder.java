/*
 * Builder for ResponseCache messages that starts from ResponseCache's default instance; both
 * constructors do the same and the marker argument is not used.
 */
package recaptcha;

import access.SyntheticAccess;

public final class StateBuilder extends MessageBuilder<ResponseCache, StateBuilder>
{

    public StateBuilder(SyntheticAccess marker)
    {
        super(ResponseCache.getDefaultInstance());
    }

    public StateBuilder()
    {
        super(ResponseCache.getDefaultInstance());
    }
}
