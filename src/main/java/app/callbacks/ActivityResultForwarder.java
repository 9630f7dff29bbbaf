package app.callbacks;

import androidx.activity.result.ActivityResult;

import com.facebook.login.LoginFragment;

/**
 * One class serves two callbacks. c expects target to be a String region and a expects an hh.l_2,
 * so only the method matching the constructor argument may be called, or the cast throws.
 */
public final class ActivityResultForwarder implements yb.d, androidx.activity.result.a_2 {
    public final Object target;

    public ActivityResultForwarder(Object obj) {
        this.target = obj;
    }

    @Override
    public final void c(yb.i_2 task) {
        String str = (String) this.target;
        p4.f_2.h(str, "$region");
        p4.f_2.h(task, "task");
        if (task.p()) {
            com.blankj.utilcode.util.b_2.a("FirebaseAnalytics", "User successfully subscribe to region " + str);
        } else {
            com.blankj.utilcode.util.b_2.b("FirebaseAnalytics", "User not subscribe to region " + str);
        }
    }

    @Override
    public final void a(Object obj) {
        LoginFragment.c((hh.l_2) this.target, (ActivityResult) obj);
    }
}
