// Stand-in for Kotlin's synchronized lazy value (package-private in kotlin-stdlib): the initializer runs once,
// under a lock.
package lazyinit;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class SynchronizedLazyImpl<T> implements Lazy<T> {
    private Function0<? extends T> initializer;
    private T value;

    public SynchronizedLazyImpl(Function0<? extends T> initializer) {
        this.initializer = initializer;
    }

    @Override
    public synchronized T getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }

    @Override
    public synchronized boolean isInitialized() {
        return initializer == null;
    }
}
