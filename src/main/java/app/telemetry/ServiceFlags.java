package app.telemetry;

public final class ServiceFlags implements Provider<ServiceFlagSource> {

    public static final ServiceFlags INSTANCE = new ServiceFlags();

    public final Provider<ServiceFlagSource> delegate;

    public ServiceFlags() {
        DefaultServiceFlags bindings = new DefaultServiceFlags();
        InstanceProvider delegate = new InstanceProvider<>(bindings);
        this.delegate = support.SupplierUtils.memoize(delegate);
    }

    public static void reset() {
        INSTANCE.get().reset();
    }

    @Override
    public final ServiceFlagSource get() {
        return delegate.get();
    }
}
