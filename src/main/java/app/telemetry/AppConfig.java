/*
 * Protocol-buffer style message holding an app id, a version, a nested settings message and three
 * booleans. A single shared default instance is created and registered when the class loads.
 * dynamicMethod answers the message runtime's numbered requests for a layout, a new instance, a
 * builder or the default. bitField records field presence: bit 1 marks appId and bit 32 marks
 * settings.
 */
package app.telemetry;

import recaptcha.MessageBase;
import recaptcha.MessageLayout;
import recaptcha.ReadableMessage;

public final class AppConfig extends MessageBase<AppConfig, ConfigBuilder> implements ReadableMessage {
    private static final AppConfig DEFAULT_INSTANCE;
    private int bitField;
    private String appId = "";
    private int version;
    private SettingsMessage settings;
    private boolean enabled;
    private boolean debug;
    private boolean loggingEnabled;

    static {
        AppConfig appConfig = new AppConfig();
        DEFAULT_INSTANCE = appConfig;
        // Registering in the static block makes the default instance available to lookups by class
        // before any instance is built.
        MessageBase.registerDefaultInstance(AppConfig.class, appConfig);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Subtracting one maps request numbers onto cases. Method 1 gives byte 1, 3 the layout
        // built over the default instance, 4 a fresh instance, 5 a new builder and 6 the default
        // instance. Method 2 and any other number give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fieldInfo = {"", "", "", "", "", "", ""};
                return new MessageLayout(DEFAULT_INSTANCE, "", fieldInfo);
            case 3:
                return new AppConfig();
            case 4:
                return new ConfigBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ConfigBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static AppConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Sets presence bit 1 before storing, so hasAppId reports true after any call, whatever value
     * is stored.
     */
    public static void setAppId(AppConfig config, String value) {
        config.bitField |= 1;
        config.appId = value;
    }

    public final boolean hasAppId() {
        return (bitField & 1) != 0;
    }

    public final int getVersion() {
        return version;
    }

    public final String getAppId() {
        return appId;
    }

    public final SettingsMessage getSettings() {
        SettingsMessage settings = this.settings;
        // An unset settings field reads as the SettingsMessage default instance rather than null.
        return settings == null ? SettingsMessage.getDefaultInstance() : settings;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isDebug() {
        return debug;
    }

    public final boolean hasSettings() {
        return (bitField & 32) != 0;
    }

    public final boolean isLoggingEnabled() {
        return loggingEnabled;
    }
}
