package app.telemetry;

public final class ExperimentFlags implements Provider<BooleanFlags> {

    public static final ExperimentFlags INSTANCE = new ExperimentFlags();

    public final Provider<BooleanFlags> delegate;

    public ExperimentFlags() {
        DefaultBooleanFlags bindings = new DefaultBooleanFlags();
        InstanceProvider delegate = new InstanceProvider<>(bindings);
        this.delegate = support.SupplierUtils.memoize(delegate);
    }

    @Override
    public final BooleanFlags get() {
        return delegate.get();
    }
}
