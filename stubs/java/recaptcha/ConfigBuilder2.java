// Stand-in for the generated builder of recaptcha/ConfigMessage (missing from the tree's reCAPTCHA SDK copy).
package recaptcha;

import access.SyntheticAccess;

public final class ConfigBuilder2 extends MessageBuilder<ConfigMessage, ConfigBuilder2> {
    public ConfigBuilder2(SyntheticAccess marker) {
        super(ConfigMessage.getDefaultInstance());
    }
}
