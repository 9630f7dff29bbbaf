// Stand-in for the bundled measurement library's typed flag (not served): its default value.
package hooks;

public final class Option<T> {
    public final T defaultValue;

    public Option(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
