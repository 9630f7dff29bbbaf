// Stand-in for Kotlin's lazy-mode switch map (a synthetic class of kotlin-stdlib): the case a mode's ordinal
// selects, 0 synchronized, 1 publication, 2 none; any other ordinal selects no case.
package lazymode;

public final class ModeIndex {
    public static int ordinal(int mode) {
        return mode;
    }
}
