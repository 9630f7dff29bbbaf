/*
 * Builder for EmptyMessage. Both constructors start from EmptyMessage's default instance, and the
 * SyntheticAccess token is ignored.
 */
package app.telemetry;

import access.SyntheticAccess;

import recaptcha.MessageBuilder;

public final class EmptyBuilder extends MessageBuilder<EmptyMessage, EmptyBuilder> {
    public EmptyBuilder() {
        super(EmptyMessage.getDefaultInstance());
    }

    public EmptyBuilder(SyntheticAccess token) {
        super(EmptyMessage.getDefaultInstance());
    }
}
