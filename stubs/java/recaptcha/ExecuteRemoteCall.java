// Stand-in for play-services-recaptcha's execute remote call (SDK not served): the Play-services reCAPTCHA service
// cannot be reached from here, so the call fails its task.
package recaptcha;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.recaptcha.RecaptchaAction;
import com.google.android.gms.recaptcha.RecaptchaHandle;
import com.google.android.gms.recaptcha.RecaptchaResultData;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ExecuteRemoteCall implements RemoteCall<Api.AnyClient, TaskCompletionSource<RecaptchaResultData>> {
    public ExecuteRemoteCall(RecaptchaClientImpl client, RecaptchaHandle handle, RecaptchaAction action) {
    }

    @Override
    public void accept(Api.AnyClient client, TaskCompletionSource<RecaptchaResultData> result) {
        result.trySetException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "reCAPTCHA service not available")));
    }
}
