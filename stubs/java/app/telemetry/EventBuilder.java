// Stand-in for the generated builder of app/telemetry/Event (bundled measurement library, not served).
package app.telemetry;

import recaptcha.MessageBuilder;

public final class EventBuilder extends MessageBuilder<Event, EventBuilder> {
    public EventBuilder() {
        super(Event.getDefaultInstance());
    }
}
