/*
 * Holds two extension schemas that are set once when the class loads. The lite one is always
 * created, and the full one only if its class can be found and constructed by reflection.
 */
package app.telemetry;

public final class ExtensionSchemas {

    public static final LiteExtensionSupport LITE_SCHEMA;

    public static final ExtensionSupport<?> FULL_SCHEMA;

    static {
        LITE_SCHEMA = new LiteExtensionSupport();
        ExtensionSupport fullSchema = null;
        try {
            // Any failure during lookup or construction leaves FULL_SCHEMA null.
            fullSchema = (ExtensionSupport) Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // the full runtime is optional; leave the schema unset
        }
        FULL_SCHEMA = fullSchema;
    }
}
