package recaptcha;

import java.util.concurrent.Callable;

public final class ClearTaskCallable implements Callable {
    public final ClearableHolder holder;

    public ClearTaskCallable(ClearableHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object call() {
        ClearableHolder h = this.holder;
        synchronized (h.owner.lock) {
            h.value = null;
        }
        return null;
    }
}
