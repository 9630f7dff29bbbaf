/*
 * FlagSource that reads a boolean rollout flag from the default flag store, with a default of
 * true. Its reset does nothing.
 */
package app.telemetry;

public final class RolloutFlag implements FlagSource {

    public static final ConfigFlag ENABLED_FLAG = new FlagBuilder(FlagStore.defaultSource()).booleanFlag("measurement.client.firebase_feature_rollout.v1.enable", true);

    @Override
    public final boolean isEnabled() {
        return ((Boolean) ENABLED_FLAG.getValue()).booleanValue();
    }

    @Override
    public final void reset() {}
}
