// Stand-in for a Phenotype flag group of the bundled measurement library (not served): no Phenotype service runs
// here, so its flag keeps its default, off, and reset has nothing to clear.
package app.telemetry;

public final class DefaultServiceFlags implements FlagSource {
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void reset() {
    }
}
