package recaptcha;

import access.SyntheticAccess;

public final class ConfigBuilder extends MessageBuilder<RecaptchaMessage, ConfigBuilder>
{

    public ConfigBuilder(SyntheticAccess marker)
    {
        super(RecaptchaMessage.getDefaultInstance());
    }

    public ConfigBuilder()
    {
        super(RecaptchaMessage.getDefaultInstance());
    }
}
