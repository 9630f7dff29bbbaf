// Stand-in for the bundled measurement library's flag defaults (not served).
package hooks;

public final class Defaults {
    public static final Option<Long> defaultLong = new Option<>(0L);
}
