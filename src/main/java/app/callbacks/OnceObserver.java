/*
 * Wraps an observer so a SingleLiveEvent value reaches it only while the event's pending flag is
 * set.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

public final class OnceObserver implements Observer {
    public final Observer observer;
    public final SingleLiveEvent owner;

    public OnceObserver(SingleLiveEvent singleLiveEvent, Observer observer) {
        this.owner = singleLiveEvent;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object value) {
        SingleLiveEvent singleLiveEvent = this.owner;
        Observer observer = this.observer;
        // Kotlin null checks; either a null owner or a null wrapped observer throws here before
        // the flag is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(singleLiveEvent, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "$observer");
        // The atomic swap from true to false lets exactly one wrapper on the same event deliver
        // each pending value; the others see false and drop it.
        if (singleLiveEvent.pending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }
}
