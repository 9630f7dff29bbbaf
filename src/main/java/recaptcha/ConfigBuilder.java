package recaptcha;

import access.SyntheticAccess;

public final class ConfigBuilder extends MessageBuilder
{

    public ConfigBuilder(SyntheticAccess marker)
    {
        super(SecondaryMessage.getDefaultInstance());
    }

    public ConfigBuilder()
    {
        super(RecaptchaMessage.getDefaultInstance());
    }
}
