package recaptcha;

public final class DefaultStringMaps {
    public static final MapEntryDefault<String, String> defaultStrings = new MapEntryDefault<>(FieldType.STRING, "", FieldType.STRING, "");
}
