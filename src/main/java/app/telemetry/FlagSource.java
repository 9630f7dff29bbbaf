package app.telemetry;

/**
 * A readable boolean switch together with a reset hook.
 */
public interface FlagSource {
    boolean isEnabled();

    void reset();
}
