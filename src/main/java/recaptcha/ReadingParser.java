/*
 * A ReaderBase subclass whose constructor forwards the factory, the cookies future and both flags
 * to its parent; requestData is not passed on.
 */
package recaptcha;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.protobuf.MessageLite;

import javax.annotation.CheckReturnValue;

@CheckReturnValue
public final class ReadingParser<T extends MessageLite> extends ReaderBase<T>
{
    public ReadingParser(ReaderFactory<T> factory, ByteChecks requestData, ListenableFuture<String> cookies, boolean flag, boolean flag1)
    {
        super(factory, cookies, flag, flag1);
    }

}
