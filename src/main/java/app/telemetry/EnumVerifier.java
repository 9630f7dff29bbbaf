package app.telemetry;

public final class EnumVerifier implements NumberValidator {

    public static final EnumVerifier INSTANCE = new EnumVerifier();

    @Override
    public final boolean isDefined(int value) {
        return ConfigCode.forNumber(value) != null;
    }
}
