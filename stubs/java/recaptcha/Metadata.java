// Stand-in for a generated message of the reCAPTCHA SDK (not served; base: MessageBase). No field of it is read here.
package recaptcha;

public final class Metadata extends MessageBase<Metadata, Metadata.Builder> {
    private static final Metadata DEFAULT_INSTANCE = new Metadata();

    public static Metadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int method) {
        switch (method) {
            case 4:
                return new Metadata();
            case 5:
                return new Builder();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static final class Builder extends MessageBuilder<Metadata, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
