// Stand-in for a generated message of the bundled measurement library (not served; base: recaptcha.MessageBase).
// No field of it is read here; app/telemetry/AppConfig hands out its default instance.
package app.telemetry;

import recaptcha.MessageBase;

public final class SettingsMessage extends MessageBase<SettingsMessage, SettingsMessage.Builder> {
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int method) {
        switch (method) {
            case 4:
                return new SettingsMessage();
            case 5:
                return new Builder();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static final class Builder extends recaptcha.MessageBuilder<SettingsMessage, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
