// Stand-in for the bundled protobuf-lite extension field set (package-private in protobuf-javalite), keyed by
// descriptors of type T; only held and handed on here (app/telemetry, recaptcha/MessageAccessor).
package app.telemetry;

public final class ExtensionSet<T> {
}
