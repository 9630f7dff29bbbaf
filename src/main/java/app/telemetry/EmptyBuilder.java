package app.telemetry;

public final class EmptyBuilder extends MessageBuilder {
    public EmptyBuilder() {
        super(EmptyMessage.getDefaultInstance());
    }

    public EmptyBuilder(BuilderToken token) {
        super(SecondaryMessage.getDefaultInstance());
    }
}
