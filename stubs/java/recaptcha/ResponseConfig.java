// Stand-in for a generated message of the reCAPTCHA SDK (not served; base: MessageBase). No field of it is read here.
package recaptcha;

public final class ResponseConfig extends MessageBase<ResponseConfig, ResponseConfig.Builder> {
    private static final ResponseConfig DEFAULT_INSTANCE = new ResponseConfig();

    public static ResponseConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int method) {
        switch (method) {
            case 4:
                return new ResponseConfig();
            case 5:
                return new Builder();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static final class Builder extends MessageBuilder<ResponseConfig, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
