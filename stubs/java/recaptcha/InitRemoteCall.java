// Stand-in for play-services-recaptcha's init remote call (SDK not served): the Play-services reCAPTCHA service
// cannot be reached from here, so the call fails its task.
package recaptcha;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.recaptcha.RecaptchaHandle;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class InitRemoteCall implements RemoteCall<Api.AnyClient, TaskCompletionSource<RecaptchaHandle>> {
    public InitRemoteCall(RecaptchaClientImpl client, String siteKey) {
    }

    @Override
    public void accept(Api.AnyClient client, TaskCompletionSource<RecaptchaHandle> result) {
        result.trySetException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "reCAPTCHA service not available")));
    }
}
