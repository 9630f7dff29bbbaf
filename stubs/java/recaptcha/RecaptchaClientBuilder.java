// Stand-in for play-services-recaptcha's client builder (the Api's AbstractClientBuilder; SDK not served). Its client
// asks Play services for a reCAPTCHA service that is not to be had here, so it cannot connect and each call fails.
package recaptcha;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class RecaptchaClientBuilder extends Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions> {
    @Override
    public Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
            ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        return new GmsClient<IInterface>(context, looper, 0, settings, callbacks, listener) {
            @Override
            protected IInterface createServiceInterface(IBinder binder) {
                return null;
            }

            @Override
            protected String getServiceDescriptor() {
                return "recaptcha.unavailable";
            }

            @Override
            protected String getStartServiceAction() {
                return "recaptcha.unavailable";
            }
        };
    }
}
