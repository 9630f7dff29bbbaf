/*
 * Declares an API descriptor that pairs a name with a builder for its clients, plus the option,
 * client, key and builder types that go with it. The constructor's type parameter C ties the
 * builder and the key to the same Client type, so a mismatched pair fails to compile. A client is
 * made through a ClientBuilder subclass, whose buildClient gets the context, looper, settings,
 * options and connection callbacks. Options types say whether the API needs a sign-in account, a
 * plain account or nothing.
 */
package app.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.Set;

public final class Api<O extends Api.ApiOptions> {
    public final String name;
    public final Api.ClientBuilder<?, O> clientBuilder;

    /**
     * The key serves only to fix C at the call site; the instance keeps the name and builder.
     */
    public <C extends Api.Client> Api(String name, ClientBuilder<C, O> clientBuilder, Api.ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
    }

    public interface ApiOptions {
        final class NoOptions implements ApiOptions {

            public NoOptions() {
                super();
            }
        }

        public interface HasGoogleSignIn extends ApiOptions {
            GoogleSignInAccount getGoogleSignInAccount();
        }

        public interface HasAccount extends ApiOptions {
            Account getAccount();
        }

        /**
         * Shared instance for APIs whose options carry nothing, so callers need not create their
         * own.
         */
        static final NoOptions NO_OPTIONS = new NoOptions();
    }

    /**
     * Contract each built client meets: connection state and setup, the scopes and features it
     * offers, and whether it needs an account or sign-in.
     */
    public interface Client {
        void connect(com.google.android.gms.common.internal.IAccountAccessor accessor, Set<Scope> scopes);

        boolean isConnecting();

        void setEndpointPackage(String packageName);

        void setStateListener(BaseGmsClient.ConnectionProgressReportCallbacks callbacks);

        void setFailureCallback(BaseGmsClient.SignOutCallbacks callback);

        boolean isConnected();

        Set<Scope> getScopes();

        String getEndpointPackageName();

        int getMinApkVersion();

        Feature[] getAvailableFeatures();

        boolean requiresAccount();

        boolean requiresSignIn();

        String getStartServiceAction();
    }

     public static class ClientKeyBase<C> {

    }

    public final static class ClientKey<C extends Api.Client> extends Api.ClientKeyBase<C> {
    }

    public static abstract class ClientBuilderBase<T, O> {
    }

    public static abstract class ClientBuilder<T extends Api.Client, O> extends Api.ClientBuilderBase<T, O> {
        @Deprecated
        public T buildClientLegacy(Context context, Looper looper, ClientSettings settings, O options, LegacyApi.LegacyConnectionCallbacks legacyApiCallback, LegacyApi.LegacyConnectionFailedListener failedListener) {
            // The legacy callback and listener types extend ConnectionCallbacks and
            // OnConnectionFailedListener, so they pass straight into buildClient unchanged.
            return buildClient(context, looper, settings, options, legacyApiCallback, failedListener);
        }


        public T buildClient(Context context, Looper looper, ClientSettings settings, O options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
            // Subclasses must override this; the base version always throws, so a builder that
            // overrides neither method cannot make clients.
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }
}
