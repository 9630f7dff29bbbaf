/*
 * Shared supplier of FlagSource wrapping one InstanceIdFlag made at construction. Each get returns
 * that same object because the memoized supplier wraps a fixed instance.
 */
package app.telemetry;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class FlagsHolder implements Supplier<FlagSource> {

    public static final FlagsHolder INSTANCE = new FlagsHolder();

    public final Supplier<FlagSource> delegate;

    public FlagsHolder() {
        this.delegate = Suppliers.memoize(Suppliers.ofInstance(new InstanceIdFlag()));
    }

    @Override
    public final FlagSource get() {
        return delegate.get();
    }
}
