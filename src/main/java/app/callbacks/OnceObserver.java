package app.callbacks;

import androidx.lifecycle.y_2;

public final class OnceObserver implements y_2 {
    public final y_2 observer;
    public final SingleLiveEvent owner;

    public OnceObserver(SingleLiveEvent singleLiveEvent, y_2 observer) {
        this.owner = singleLiveEvent;
        this.observer = observer;
    }

    @Override
    public final void a(Object obj) {
        SingleLiveEvent singleLiveEvent = this.owner;
        y_2 observer = this.observer;
        p4.f_2.h(singleLiveEvent, "this$0");
        p4.f_2.h(observer, "$observer");
        // Clearing pending in the same step as the check delivers each value at most once, even
        // when several OnceObservers share the owner.
        if (singleLiveEvent.pending.compareAndSet(true, false)) {
            observer.a(obj);
        }
    }
}
