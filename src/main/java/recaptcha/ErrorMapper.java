/*
 * Maps an error to a retry: when applied to any input, it ignores it and returns the future from
 * asking the stored scheduler to retry the stored index.
 */
package recaptcha;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class ErrorMapper
        implements AsyncFunction
{

    public final int index;
    public final RetryScheduler source;

    public ErrorMapper(RetryScheduler source, int index)
    {
        this.source = source;
        this.index = index;
    }

    @Override
    public final ListenableFuture apply(Object error)
    {
        return this.source.retry(index);
    }
}
