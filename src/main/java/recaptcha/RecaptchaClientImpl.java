/*
 * Google Play services client for reCAPTCHA. init, execute and close each wrap a remote call in a
 * TaskApiCall tagged with a required feature and a method key, then run it through doRead to get a
 * Task. The static block builds the Api descriptor from a client builder and a fresh client key.
 * The constructor also touches the shared executor, the default message instance and module setup,
 * so these are initialized before any call.
 */
package recaptcha;

import android.content.Context;

import app.recaptcha.RecaptchaClient;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.recaptcha.RecaptchaAction;
import com.google.android.gms.recaptcha.RecaptchaHandle;
import com.google.android.gms.recaptcha.RecaptchaResultData;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ExecutorService;

public final class RecaptchaClientImpl extends GoogleApi<Api.ApiOptions.NoOptions> implements RecaptchaClient {
    public static final RecaptchaClientBuilder CLIENT_BUILDER;
    public static final Api<Api.ApiOptions.NoOptions> API;
    public final Context context;

    static {
        Api.ClientKey<Api.Client> clientKey = new Api.ClientKey<>();
        CheckPreconditions.initialize();
        CLIENT_BUILDER = new RecaptchaClientBuilder();
        // "Recaptcha.API" is the API's name, and the client key created above is reachable only
        // through API.
        API = new Api<>("Recaptcha.API", CLIENT_BUILDER, clientKey);
    }

    public RecaptchaClientImpl(Context context) {
        super(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
        this.context = context;
        // read only so that the class gets initialized
        ExecutorService sharedExecutor = SharedExecutors.EXECUTOR;
        RecaptchaMessage.defaultInstance();
        ModuleInitializer.init();
    }

    @Override
    public final Task<RecaptchaHandle> init() {
        TaskApiCall.Builder<Api.AnyClient, RecaptchaHandle> builder = TaskApiCall.builder();
        builder.run(new InitRemoteCall(this, ""));
        // Listing the INIT feature makes the call fail if the installed service does not offer it.
        builder.setFeatures(new Feature[]{RecaptchaFeatures.INIT});
        // Each operation has its own method key: 19802 here, 19803 for execute and 19804 for
        // close.
        builder.setMethodKey(19802);
        return doRead(builder.build());
    }

    @Override
    public final Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
        // A null handle fails at once on the calling thread, not inside the returned Task.
        if (handle == null) {
            throw new NullPointerException("Cannot call execute with a null RecaptchaHandle or a null RecaptchaAction. Make sure to call init first.");
        }
        TaskApiCall.Builder<Api.AnyClient, RecaptchaResultData> builder = TaskApiCall.builder();
        builder.run(new ExecuteRemoteCall(this, handle, action));
        builder.setFeatures(new Feature[]{RecaptchaFeatures.EXECUTE});
        builder.setMethodKey(19803);
        return doRead(builder.build());
    }

    @Override
    public final Task<Boolean> close(RecaptchaHandle recaptchaHandle) {
        TaskApiCall.Builder<Api.AnyClient, Boolean> builder = TaskApiCall.builder();
        builder.run(new CloseRemoteCall(this, recaptchaHandle));
        builder.setFeatures(new Feature[]{RecaptchaFeatures.CLOSE});
        builder.setMethodKey(19804);
        // The Boolean result comes from the remote close call.
        return doRead(builder.build());
    }
}
