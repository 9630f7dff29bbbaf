package recaptcha;

public final class MapFieldSchemas {
    public static final SchemaFactory FULL;
    public static final SchemaFactory LITE;

    // Full
    static {
        SchemaFactory schameFactory = null;
        try {
            Class<?> cls = Class.forName("com.google.protobuf.MapFieldSchemaFull");
            schameFactory = (SchemaFactory) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception ignored) {
        }
        FULL = schameFactory;
    }
    static {
        LITE = new SchemaFactory();
    }
}
