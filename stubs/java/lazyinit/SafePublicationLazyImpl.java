// Stand-in for Kotlin's safe-publication lazy value (package-private in kotlin-stdlib): the initializer may run
// on several threads at once, and the first value published wins.
package lazyinit;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class SafePublicationLazyImpl<T> implements Lazy<T> {
    private static final Object UNSET = new Object();
    private final Function0<? extends T> initializer;
    private final AtomicReference<Object> value = new AtomicReference<>(UNSET);

    public SafePublicationLazyImpl(Function0<? extends T> initializer) {
        this.initializer = initializer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue() {
        if (value.get() == UNSET) {
            value.compareAndSet(UNSET, initializer.invoke());
        }
        return (T) value.get();
    }

    @Override
    public boolean isInitialized() {
        return value.get() != UNSET;
    }
}
