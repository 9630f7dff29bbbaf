/*
 * Single-instance enum whose string form is "TimeSource.system()".
 */
package recaptcha;

public enum SystemTimeSource {
    INSTANCE;

    @Override
    public final String toString() {
        return "TimeSource.system()";
    }
}
