// Stand-in for a step of the reCAPTCHA SDK's storage that is missing from the tree (recaptcha/FutureCombiner's
// first step): waits for all the reads that were started.
package recaptcha;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class ReadAllStep implements AsyncFunction {
    public final FutureCombiner combiner;
    public final List<ListenableFuture<?>> reads;
    public final int count;

    public ReadAllStep(FutureCombiner combiner, List<ListenableFuture<?>> reads, int count) {
        this.combiner = combiner;
        this.reads = reads;
        this.count = count;
    }

    @Override
    public ListenableFuture apply(Object input) {
        return Futures.allAsList(reads);
    }
}
