// Stand-in for the bundled protobuf-lite map-field schema (package-private in protobuf-javalite);
// recaptcha/MapFieldSchemas only creates one.
package recaptcha;

public class SchemaFactory {
}
