/*
 * Extension handling for lite messages, where hasExtensions accepts only ExtensibleMessage
 * instances.
 */
package app.telemetry;

import com.google.protobuf.MessageLite;

public final class LiteExtensionSupport extends ExtensionSupport {
    @Override
    public final void clearExtensions(Object message) {
        ExtensionSet extensions = ((ExtensibleMessage) message).extensions;
        throw null;
    }

    @Override
    public final boolean hasExtensions(MessageLite messageLite) {
        // Any other message type, including null, yields false.
        return messageLite instanceof ExtensibleMessage;
    }

    @Override
    public final ExtensionSet getExtensions(Object message) {
        ExtensionSet extensions = ((ExtensibleMessage) message).extensions;
        throw null;
    }
}
