// Stand-in for the reCAPTCHA SDK's response-reader base (not served): the factory of the messages it reads, the
// pending cookies and its two options, as recaptcha/ReadingParser hands them on.
package recaptcha;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.protobuf.MessageLite;

public abstract class ReaderBase<T extends MessageLite> {
    public final ReaderFactory<T> factory;
    public final ListenableFuture<String> cookies;
    public final boolean flag;
    public final boolean flag1;

    protected ReaderBase(ReaderFactory<T> factory, ListenableFuture<String> cookies, boolean flag, boolean flag1) {
        this.factory = factory;
        this.cookies = cookies;
        this.flag = flag;
        this.flag1 = flag1;
    }
}
