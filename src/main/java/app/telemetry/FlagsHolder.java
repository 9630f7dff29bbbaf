package app.telemetry;

public final class FlagsHolder implements Provider<FlagSource> {

    public static final FlagsHolder INSTANCE = new FlagsHolder();

    public final Provider<FlagSource> delegate;

    public FlagsHolder() {
        InstanceIdFlag instanceIdFlag = new InstanceIdFlag();
        InstanceProvider delegate = new InstanceProvider<>(instanceIdFlag);
        this.delegate = support.SupplierUtils.memoize(delegate);
    }

    @Override
    public final FlagSource get() {
        return delegate.get();
    }
}
