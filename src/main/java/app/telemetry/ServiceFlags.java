/*
 * Shared supplier wrapping one DefaultServiceFlags made at construction, so every get returns that
 * object. The static reset forwards to that same object.
 */
package app.telemetry;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class ServiceFlags implements Supplier<FlagSource> {

    public static final ServiceFlags INSTANCE = new ServiceFlags();

    public final Supplier<FlagSource> delegate;

    public ServiceFlags() {
        this.delegate = Suppliers.memoize(Suppliers.ofInstance(new DefaultServiceFlags()));
    }

    public static void reset() {
        // Goes through INSTANCE, so it resets exactly the object that every get returns.
        INSTANCE.get().reset();
    }

    @Override
    public final FlagSource get() {
        return delegate.get();
    }
}
