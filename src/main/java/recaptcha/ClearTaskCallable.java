/*
 * Callable that clears a holder's value under its owner's lock and returns null.
 */
package recaptcha;

import java.util.concurrent.Callable;

public final class ClearTaskCallable implements Callable {
    public final ClearableHolder holder;

    public ClearTaskCallable(ClearableHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object call() {
        // Holding the owner's lock orders this write with other code that synchronizes on the same
        // lock.
        synchronized (this.holder.owner.lock) {
            this.holder.value = null;
        }
        return null;
    }
}
