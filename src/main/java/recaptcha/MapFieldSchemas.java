/*
 * Holds the map-field schema factories. FULL is loaded by reflection and stays null if the full
 * protobuf class is absent or cannot be constructed, while LITE is always built directly.
 */
package recaptcha;

public final class MapFieldSchemas {
    public static final SchemaFactory FULL;
    public static final SchemaFactory LITE;

    // Full
    static {
        SchemaFactory schemaFactory = null;
        try {
            Class<?> cls = Class.forName("com.google.protobuf.MapFieldSchemaFull");
            schemaFactory = (SchemaFactory) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception ignored) {
        }
        FULL = schemaFactory;
    }
    static {
        LITE = new SchemaFactory();
    }
}
