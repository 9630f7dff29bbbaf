/*
 * Shared supplier of BooleanFlags backed by one DefaultBooleanFlags created in the constructor.
 * Memoizing a fixed-instance supplier means every get returns that same object.
 */
package app.telemetry;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class ExperimentFlags implements Supplier<BooleanFlags> {

    public static final ExperimentFlags INSTANCE = new ExperimentFlags();

    public final Supplier<BooleanFlags> delegate;

    public ExperimentFlags() {
        this.delegate = Suppliers.memoize(Suppliers.ofInstance(new DefaultBooleanFlags()));
    }

    @Override
    public final BooleanFlags get() {
        return delegate.get();
    }
}
