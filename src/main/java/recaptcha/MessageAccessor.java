/*
 * Abstract contract, generic over a field-descriptor type, for reaching a message's extension
 * data. Subclasses return the extension set for a builder or a default instance and create new
 * instances. They also parse one field against an extension registry, test and set fields, and run
 * the flush and finish steps of a parse.
 */
package recaptcha;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;

import app.telemetry.ExtensionSet;
import app.telemetry.FieldDescriptorLite;

public abstract class MessageAccessor<T extends FieldDescriptorLite<T>>
{

    public MessageAccessor()
    {
    }

    public abstract ExtensionSet<T> getBuilder(Object obj);

    public abstract ExtensionSet<T> getDefaultInstance(Object obj);

    public abstract Object newInstance() throws IOException;

    public abstract Object parseField(ExtensionRegistryLite lookup, MessageLite message, int i);

    public abstract void flushParse() throws IOException;

    public abstract void finishParse() throws IOException;

    public abstract boolean hasField(MessageLite message);

    public abstract void setField(Object obj);
}
