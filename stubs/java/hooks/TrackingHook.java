// Stand-in for the bundled measurement library's flag-value hook (not served): what a flag reads its value from.
package hooks;

public interface TrackingHook {
    Object currentValue();
}
