// Stand-in for the bundled protobuf-lite copy's message schema (Schema, package-private in protobuf-javalite): what
// recaptcha/SchemaRegistry makes and caches per message class. These stand-in messages merge field by field
// (MessageBuilder), so a schema here only holds the parts it was made from.
package recaptcha;

public interface MessageSchema<T> {
}
