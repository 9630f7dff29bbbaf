// Stand-in for a Phenotype flag group of the bundled measurement library (not served): no Phenotype service runs
// here, so both flags keep their default, off.
package app.telemetry;

public final class DefaultBooleanFlags implements BooleanFlags {
    @Override
    public boolean isEnabledA() {
        return false;
    }

    @Override
    public boolean isEnabledB() {
        return false;
    }
}
