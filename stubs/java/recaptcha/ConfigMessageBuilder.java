// Stand-in for the generated builder of recaptcha/ConfigMessage (missing from the tree's reCAPTCHA SDK copy).
package recaptcha;

import access.SyntheticAccess;

public final class ConfigMessageBuilder extends MessageBuilder<ConfigMessage, ConfigMessageBuilder> {
    public ConfigMessageBuilder(SyntheticAccess marker) {
        super(ConfigMessage.getDefaultInstance());
    }
}
