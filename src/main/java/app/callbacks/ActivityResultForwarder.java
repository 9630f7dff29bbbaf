package app.callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.facebook.login.LoginFragment;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function1;

/**
 * One class serves two callbacks. onComplete expects target to be a String region and onActivityResult expects a Function1,
 * so only the method matching the constructor argument may be called, or the cast throws.
 */
public final class ActivityResultForwarder implements OnCompleteListener, ActivityResultCallback {
    public final Object target;

    public ActivityResultForwarder(Object target) {
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        String region = (String) this.target;
        if (task.isSuccessful()) {
            LogUtils.a("FirebaseAnalytics", "User successfully subscribe to region " + region);
        } else {
            LogUtils.e("FirebaseAnalytics", "User not subscribe to region " + region);
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        ((Function1) this.target).invoke((ActivityResult) result);
    }
}
