package app.recaptcha;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.recaptcha.RecaptchaAction;
import com.google.android.gms.recaptcha.RecaptchaHandle;
import com.google.android.gms.recaptcha.RecaptchaResultData;

/**
 * Every method returns a yb.i_2 instead of a value. isValid yields a Boolean and execute yields a
 * RecaptchaResultData.
 */
public interface RecaptchaClient {
    @RecentlyNonNull
    yb.i_2 init();

    @RecentlyNonNull
    yb.i_2<Boolean> isValid(@RecentlyNonNull RecaptchaHandle handle);

    @RecentlyNonNull
    yb.i_2<RecaptchaResultData> execute(@RecentlyNonNull RecaptchaHandle handle, @RecentlyNonNull RecaptchaAction recaptchaAction);
}
