package recaptcha;

import javax.annotation.CheckReturnValue;

@CheckReturnValue
public final class ReadingParser<T extends ProtoMessage> extends ReaderBase<T>
{
    public ReadingParser(ReaderFactory<T> factory, ByteChecks requestData, ListenableTask<String> cookies, boolean flag, boolean flag1)
    {
        super(factory, cookies, flag, flag1);
    }

}
