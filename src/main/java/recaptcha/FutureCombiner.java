package recaptcha;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class FutureCombiner<T extends ProtoMessage> implements AsyncTransform
{
    public final Executor executor;
    public final List<DataSource<T>> futures;


    public FutureCombiner(List<DataSource<T>> futures, Executor executor)
    {
        this.futures = futures;
        this.executor = executor;
    }

    @Override
    public final ListenableTask apply(Object obj) throws Exception
    {
        obj = (ChainedFuture)obj;
        int amt = futures.size();
        final List list = new ArrayList(amt);
        ReadOnlyListIterator iterator = ((FixedList) futures).listIterator(0);
        while (iterator.hasNext()) {
            list.add(((DataSource) iterator.next()).read());
        }
        AsyncTransform function = AsyncTransforms.from(new ReadAllStep(this, list, amt));
        InlineExecutor direct = InlineExecutor.INSTANCE;
        return FutureOps.transformAsync(((ChainedFuture) (obj)).thenAsync(function), AsyncTransforms.from(new MergeResultsStep(this, amt, list)), direct);
    }
}
