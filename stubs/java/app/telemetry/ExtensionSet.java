// Stand-in for the bundled protobuf-lite extension field set (package-private in protobuf-javalite); only held here.
package app.telemetry;

public final class ExtensionSet {
}
