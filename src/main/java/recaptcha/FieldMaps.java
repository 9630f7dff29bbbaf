package recaptcha;

public final class FieldMaps
{

    public static final MapEntryDefault<String, EntryValue> FIELD_MAP;

    static
    {
        FIELD_MAP = new MapEntryDefault<>(WireKind.STRING, "", WireKind.MESSAGE, EntryValue.getDefaultInstance());
    }
}
