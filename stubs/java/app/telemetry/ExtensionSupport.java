// Stand-in for the bundled protobuf-lite extension schema (package-private in protobuf-javalite): what
// app/telemetry's LiteExtensionSupport implements.
package app.telemetry;

import com.google.protobuf.MessageLite;

public abstract class ExtensionSupport<T> {
    public abstract void clearExtensions(Object message);

    public abstract boolean hasExtensions(MessageLite message);

    public abstract ExtensionSet getExtensions(Object message);
}
