/*
 * Builds a RecaptchaMessage starting from its default instance; either constructor gives the same
 * starting state.
 */
package recaptcha;

import access.SyntheticAccess;

public final class RecaptchaMessageBuilder extends MessageBuilder<RecaptchaMessage, RecaptchaMessageBuilder>
{

    public RecaptchaMessageBuilder(SyntheticAccess marker)
    {
        super(RecaptchaMessage.getDefaultInstance());
    }

    public RecaptchaMessageBuilder()
    {
        super(RecaptchaMessage.getDefaultInstance());
    }
}
