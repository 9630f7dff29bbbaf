package app.telemetry;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class FlagsHolder implements Supplier<FlagSource> {

    public static final FlagsHolder INSTANCE = new FlagsHolder();

    public final Supplier<FlagSource> delegate;

    public FlagsHolder() {
        InstanceIdFlag instanceIdFlag = new InstanceIdFlag();
        Supplier<FlagSource> delegate = Suppliers.ofInstance(instanceIdFlag);
        this.delegate = Suppliers.memoize(delegate);
    }

    @Override
    public final FlagSource get() {
        return delegate.get();
    }
}
