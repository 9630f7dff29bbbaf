/*
 * Picks which reCAPTCHA client implementation to hand out and caches the choice in a static state.
 * State 1 means not yet checked; the first call asks Google Play services for availability at the
 * version passed and moves to 3 when the service is missing, invalid or disabled, else to 2. Later
 * calls skip the check and reuse that state. State 3 gets an in-process client built on a token
 * store, a connector and one shared instance; any other state gets RecaptchaClientImpl.
 */
package app.recaptcha;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import recaptcha.BotCheckConnector;
import recaptcha.InProcessRecaptchaClient;
import recaptcha.PrimaryFeatureRegistry;
import recaptcha.RecaptchaClientImpl;
import recaptcha.SecondaryFeatureRegistry;
import recaptcha.SharedInstance;
import recaptcha.SharedInstanceLoader;
import recaptcha.SharedInstanceLock;
import recaptcha.TokenStore;

public final class RecaptchaClientProvider {

    public static GoogleApiAvailabilityLight apiAvailability = GoogleApiAvailabilityLight.getInstance();
    /**
     * Starts at 1 so the first getClient call runs the availability check.
     */
    public static int clientState = 1;

    @RecentlyNonNull
    public static RecaptchaClient getClient(@RecentlyNonNull Context context) {
        int state = clientState;
        if (state == 0) {
            // State 0 makes getClient throw a NullPointerException.
            throw null;
        }
        if (state == 1) {
            int availability = apiAvailability.isGooglePlayServicesAvailable(context, 18223000);
            // Any other result, such as success or an update being required, counts as available
            // and leads to state 2.
            if (availability == ConnectionResult.SERVICE_MISSING || availability == ConnectionResult.SERVICE_INVALID || availability == ConnectionResult.SERVICE_DISABLED) {
                clientState = 3;
            } else {
                clientState = 2;
            }
        }
        // Re-read after the check so the branch below sees the value just stored.
        state = clientState;
        if (state == 0) {
            throw null;
        }
        // State 3 builds InProcessRecaptchaClient and every other state builds RecaptchaClientImpl.
        if (state == 3) {
            // The store and connector are made anew on each call, while the shared instance below
            // is reused.
            TokenStore store = new TokenStore(context);
            BotCheckConnector connector = new BotCheckConnector(context);
            PrimaryFeatureRegistry.register();
            SecondaryFeatureRegistry.register();
            // lazily create the shared instance, once under its lock
            if (SharedInstance.instance == null) {
                synchronized (SharedInstanceLock.LOCK) {
                    // Checked again inside the lock because another thread may have created it
                    // while this one waited.
                    if (SharedInstance.instance == null) {
                        SharedInstance.instance = new SharedInstance(new SharedInstanceLoader(0));
                    }
                }
            }
            return new InProcessRecaptchaClient(context, store, connector, SharedInstance.instance);
        }

        return new RecaptchaClientImpl(context);
    }
}
