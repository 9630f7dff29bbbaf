// Stand-in for the generated builder of app/telemetry/AppConfig (missing from the tree's measurement library copy).
package app.telemetry;

import access.SyntheticAccess;

import recaptcha.MessageBuilder;

public final class ConfigBuilder extends MessageBuilder<AppConfig, ConfigBuilder> {
    public ConfigBuilder(SyntheticAccess marker) {
        super(AppConfig.getDefaultInstance());
    }
}
