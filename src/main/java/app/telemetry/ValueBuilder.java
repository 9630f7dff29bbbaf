package app.telemetry;

import query.RequestQueryUtils;

public final class ValueBuilder extends MessageBuilder<ValueMessage, ValueBuilder> {
    public ValueBuilder(RequestQueryUtils marker) {
        super(ValueMessage.getDefaultInstance());
    }
}
