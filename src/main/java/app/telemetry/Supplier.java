/*
 * Generic single-method supplier; SettingsLookup implements it in raw form.
 */
package app.telemetry;

public interface Supplier<V> {
    V get();
}
