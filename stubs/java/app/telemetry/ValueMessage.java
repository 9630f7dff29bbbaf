// Stand-in for a generated message of the bundled measurement library (not served; base: recaptcha.MessageBase).
// No field of it is read here.
package app.telemetry;

import recaptcha.MessageBase;

public final class ValueMessage extends MessageBase<ValueMessage, ValueBuilder> {
    private static final ValueMessage DEFAULT_INSTANCE = new ValueMessage();

    public static ValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int method) {
        switch (method) {
            case 4:
                return new ValueMessage();
            case 5:
                return new ValueBuilder(null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
