// Stand-in for a generated message of the bundled measurement library (not served; base: recaptcha.MessageBase),
// one of the repeated parts of TelemetryBundle. No field of it is read here.
package app.telemetry;

import recaptcha.MessageBase;

public final class Event extends MessageBase<Event, EventBuilder> {
    private static final Event DEFAULT_INSTANCE = new Event();

    public static Event getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int method) {
        switch (method) {
            case 4:
                return new Event();
            case 5:
                return new EventBuilder();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
