// Stand-in for a generated message of the reCAPTCHA SDK (not served; base: MessageBase). No field of it is read here; recaptcha/FieldMaps uses its default instance.
package recaptcha;

public final class EntryValue extends MessageBase<EntryValue, EntryValue.Builder> {
    private static final EntryValue DEFAULT_INSTANCE = new EntryValue();

    public static EntryValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int method) {
        switch (method) {
            case 4:
                return new EntryValue();
            case 5:
                return new Builder();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static final class Builder extends MessageBuilder<EntryValue, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
