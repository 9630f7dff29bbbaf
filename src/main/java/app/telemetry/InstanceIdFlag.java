/*
 * FlagSource that reads a boolean config flag from the default flag store, with a default of
 * false. Its reset does nothing.
 */
package app.telemetry;

public final class InstanceIdFlag implements FlagSource {

    public static final ConfigFlag DISABLE_INSTANCE_ID = new FlagBuilder(FlagStore.defaultSource()).booleanFlag("measurement.integration.disable_firebase_instance_id", false);

    @Override
    public final boolean isEnabled() {
        return ((Boolean) DISABLE_INSTANCE_ID.getValue()).booleanValue();
    }

    @Override
    public final void reset() {}
}
