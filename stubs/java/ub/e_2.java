// Stand-in for play-services-recaptcha's feature list (SDK not served): the features its init, execute and close
// calls require of the Play-services side.
package ub;

import com.google.android.gms.common.Feature;

public final class e_2 {
    public static final Feature a = new Feature("recaptcha_init", 1L);
    public static final Feature b = new Feature("recaptcha_execute", 1L);
    public static final Feature c = new Feature("recaptcha_close", 1L);
}
