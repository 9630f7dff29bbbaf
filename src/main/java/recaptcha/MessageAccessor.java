package recaptcha;

import java.io.IOException;

public abstract class MessageAccessor<T extends ExtensionDescriptor<T>>
{

    public MessageAccessor()
    {
    }

    public abstract ExtensionSet<T> getBuilder(Object obj);

    public abstract ExtensionSet<T> getDefaultInstance(Object obj);

    public abstract Object newInstance() throws IOException;

    public abstract Object parseField(ExtensionLookup lookup, ProtoMessage message, int i);

    public abstract void flushParse() throws IOException;

    public abstract void finishParse() throws IOException;

    public abstract boolean hasField(ProtoMessage message);

    public abstract void setField(Object obj);
}
