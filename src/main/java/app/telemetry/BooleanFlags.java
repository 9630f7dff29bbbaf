/*
 * Two boolean feature switches, handed out through the ExperimentFlags supplier.
 */
package app.telemetry;

public interface BooleanFlags {
    boolean isEnabledA();

    boolean isEnabledB();
}
