package app.telemetry;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class ExperimentFlags implements Supplier<BooleanFlags> {

    public static final ExperimentFlags INSTANCE = new ExperimentFlags();

    public final Supplier<BooleanFlags> delegate;

    public ExperimentFlags() {
        DefaultBooleanFlags bindings = new DefaultBooleanFlags();
        Supplier<BooleanFlags> delegate = Suppliers.ofInstance(bindings);
        this.delegate = Suppliers.memoize(delegate);
    }

    @Override
    public final BooleanFlags get() {
        return delegate.get();
    }
}
