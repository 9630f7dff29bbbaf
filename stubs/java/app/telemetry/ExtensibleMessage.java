// Stand-in for the bundled protobuf-lite extendable message base (not served in this form): its extension set.
package app.telemetry;

public abstract class ExtensibleMessage {
    public ExtensionSet extensions = new ExtensionSet();
}
