/*
 * Builder for ValueMessage that starts from its default instance. The marker argument is not used.
 */
package app.telemetry;

import access.SyntheticAccess;

import recaptcha.MessageBuilder;

public final class ValueBuilder extends MessageBuilder<ValueMessage, ValueBuilder> {
    public ValueBuilder(SyntheticAccess marker) {
        super(ValueMessage.getDefaultInstance());
    }
}
