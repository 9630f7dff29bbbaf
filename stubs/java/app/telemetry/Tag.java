// Stand-in for a generated message of the bundled measurement library (not served; base: recaptcha.MessageBase),
// one of the repeated parts of TelemetryBundle. No field of it is read here.
package app.telemetry;

import recaptcha.MessageBase;

public final class Tag extends MessageBase<Tag, TagBuilder> {
    private static final Tag DEFAULT_INSTANCE = new Tag();

    public static Tag getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int method) {
        switch (method) {
            case 4:
                return new Tag();
            case 5:
                return new TagBuilder();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
