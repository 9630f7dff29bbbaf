/*
 * Starts one read per data source, then chains two steps after a previous future. apply first
 * calls read on every source in list order. It then runs a ReadAllStep after the previous
 * ChainedFuture, and finally a MergeResultsStep on the direct executor. Both steps get the same
 * reads list and source count.
 */
package recaptcha;

import com.google.common.collect.UnmodifiableListIterator;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class FutureCombiner<T extends ProtoMessage> implements AsyncFunction
{
    public final Executor executor;
    public final List<DataSource<T>> futures;


    public FutureCombiner(List<DataSource<T>> futures, Executor executor)
    {
        this.futures = futures;
        this.executor = executor;
    }

    @Override
    public final ListenableFuture apply(Object previous) throws Exception
    {
        int sourceCount = futures.size();
        final List reads = new ArrayList(sourceCount);
        // futures must really be a FixedList; any other List implementation fails this cast with
        // ClassCastException.
        UnmodifiableListIterator iterator = ((FixedList) futures).listIterator(0);
        while (iterator.hasNext()) {
            // Reads are started here, before the previous step is chained, so they run alongside
            // it rather than after it.
            reads.add(((DataSource) iterator.next()).read());
        }
        AsyncFunction function = AsyncTransforms.from(new ReadAllStep(this, reads, sourceCount));
        // previous must be a ChainedFuture, or the cast throws before anything is chained.
        return Futures.transformAsync(((ChainedFuture) previous).thenAsync(function), AsyncTransforms.from(new MergeResultsStep(this, sourceCount, reads)), MoreExecutors.directExecutor());
    }
}
