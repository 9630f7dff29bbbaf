// Stand-in for a generated message of the bundled measurement library (not served; base: recaptcha.MessageBase).
// It has no fields.
package app.telemetry;

import recaptcha.MessageBase;

public final class EmptyMessage extends MessageBase<EmptyMessage, EmptyBuilder> {
    private static final EmptyMessage DEFAULT_INSTANCE = new EmptyMessage();

    public static EmptyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int method) {
        switch (method) {
            case 4:
                return new EmptyMessage();
            case 5:
                return new EmptyBuilder();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
