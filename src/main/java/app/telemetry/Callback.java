package app.telemetry;

/**
 * A single action that takes no arguments and returns nothing.
 */
public interface Callback {
    void run();
}
