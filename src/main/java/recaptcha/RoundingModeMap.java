/*
 * Eight guarded assignments fill the table once, at class load. For example, HALF_EVEN's ordinal
 * maps to 8 and UNNECESSARY's maps to 1.
 */
package recaptcha;

import java.math.RoundingMode;

// Maps RoundingMode ordinals to case labels for switches over RoundingMode.
public final class RoundingModeMap {
    /**
     * Sized from the enum at run time, so an ordinal with no assigned entry reads as 0.
     */
    public static final int[] CASE_BY_ORDINAL = new int[RoundingMode.values().length];

    static {
        // Each assignment sits in its own try, so a constant missing at run time
        // (NoSuchFieldError) leaves only that slot at 0 and the other slots still fill.
        try {
            CASE_BY_ORDINAL[RoundingMode.UNNECESSARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[RoundingMode.DOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[RoundingMode.FLOOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[RoundingMode.UP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[RoundingMode.CEILING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[RoundingMode.HALF_DOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[RoundingMode.HALF_UP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[RoundingMode.HALF_EVEN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
