package app.recaptcha;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

import java.util.concurrent.ExecutorService;

import recaptcha.a1_2;
import recaptcha.b0_2;
import recaptcha.cf_2;
import recaptcha.ef_2;
import recaptcha.j0_2;
import recaptcha.l_2;
import recaptcha.RecaptchaClientImpl;
import recaptcha.r0_2;
import recaptcha.w0_2;
import recaptcha.x0_2;
import recaptcha.y0_2;
import recaptcha.z0_2;

public final class RecaptchaClientProvider {

    public static GoogleApiAvailabilityLight sConfig = GoogleApiAvailabilityLight.getInstance();
    /**
     * 1 means availability has not been checked yet. The first check sets 2 or 3, which picks the
     * client built below.
     */
    public static int clientState = 1;

    @RecentlyNonNull
    public static RecaptchaClient getClient(@RecentlyNonNull Context context) {
        // unused static reads here only make sure the classes are initialized
        ExecutorService defaultExecutor = j0_2.a;
        int state = clientState;
        if (state == 0) {
            // throw null raises a NullPointerException.
            throw null;
        }
        if (state == 1) {
            // Only runs while the state is 1, so the check happens once per process and later
            // calls reuse the stored state.
            int availability = sConfig.isGooglePlayServicesAvailable(context, 18223000);
            if (availability == 1 || availability == 9 || availability == 3) {
                clientState = 3;
            } else {
                clientState = 2;
            }
        }
        int clientState = RecaptchaClientProvider.clientState;
        if (clientState == 0) {
            throw null;
        }
        // State 3 builds l_2 and every other state builds RecaptchaClientImpl.
        if (clientState == 3) {
            y0_2 shared = l_2.e;
            z0_2 store = new z0_2(context);
            b0_2 connector = new b0_2(context);
            ExecutorService backgroundExecutor = a1_2.a;
            cf_2.r();
            ef_2.r();
            // lazily create the shared instance, once under its lock
            if (w0_2.d_4 == null) {
                Object initLock = x0_2.a;
                synchronized (initLock) {
                    if (w0_2.d_4 == null) {
                        r0_2 callable = new r0_2(0);
                        w0_2.d_4 = new w0_2(callable);
                    }
                }
            }
            return new l_2(context, store, connector, w0_2.d_4);
        }

        return new RecaptchaClientImpl(context);
    }
}
