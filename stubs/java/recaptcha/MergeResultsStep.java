// Stand-in for a step of the reCAPTCHA SDK's storage that is missing from the tree (recaptcha/FutureCombiner's
// last step): merges the messages that the finished reads gave into one, the later ones' fields over the earlier
// ones' (MessageBuilder.mergeFrom); with no reads there is no message.
package recaptcha;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class MergeResultsStep implements AsyncFunction {
    public final FutureCombiner combiner;
    public final int count;
    public final List<ListenableFuture<?>> reads;

    public MergeResultsStep(FutureCombiner combiner, int count, List<ListenableFuture<?>> reads) {
        this.combiner = combiner;
        this.count = count;
        this.reads = reads;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ListenableFuture apply(Object input) throws Exception {
        if (count == 0) {
            return Futures.immediateFuture(null);
        }
        MessageBuilder builder = ((MessageBase) Futures.getDone(reads.get(0))).createBuilder();
        for (int i = 0; i < count; i++) {
            builder.mergeFrom((MessageBase) Futures.getDone(reads.get(i)));
        }
        return Futures.immediateFuture(builder.build());
    }
}
