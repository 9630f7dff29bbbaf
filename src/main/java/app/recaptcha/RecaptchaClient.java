package app.recaptcha;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.recaptcha.RecaptchaAction;
import com.google.android.gms.recaptcha.RecaptchaHandle;
import com.google.android.gms.recaptcha.RecaptchaResultData;

/**
 * Every method returns a Task instead of a value. init yields a RecaptchaHandle, close a Boolean and
 * execute a RecaptchaResultData.
 */
public interface RecaptchaClient {
    @RecentlyNonNull
    Task<RecaptchaHandle> init();

    @RecentlyNonNull
    Task<Boolean> close(@RecentlyNonNull RecaptchaHandle handle);

    @RecentlyNonNull
    Task<RecaptchaResultData> execute(@RecentlyNonNull RecaptchaHandle handle, @RecentlyNonNull RecaptchaAction recaptchaAction);
}
