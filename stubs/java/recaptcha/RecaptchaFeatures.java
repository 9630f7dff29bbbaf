// Stand-in for play-services-recaptcha's feature list (SDK not served): the features its init, execute and close
// calls require of the Play-services side.
package recaptcha;

import com.google.android.gms.common.Feature;

public final class RecaptchaFeatures {
    public static final Feature INIT = new Feature("recaptcha_init", 1L);
    public static final Feature EXECUTE = new Feature("recaptcha_execute", 1L);
    public static final Feature CLOSE = new Feature("recaptcha_close", 1L);
}
