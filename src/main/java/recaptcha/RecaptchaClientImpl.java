package recaptcha;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.recaptcha.RecaptchaAction;
import com.google.android.gms.recaptcha.RecaptchaHandle;
import com.google.android.gms.recaptcha.RecaptchaResultData;

import java.util.concurrent.ExecutorService;

public final class RecaptchaClientImpl extends ua.c_2<ua.a_2.c_2.c_3> implements ub.c_2 {
    public static final Worker CALLBACK;
    public static final ua.a_2<ua.a_2.c_2.c_3> API;
    public final Context context;

    static {
        ua.a_2.f_2 clientKey = new ua.a_2.f_2<>();
        CheckPreconditions.initialize();
        CALLBACK = new Worker();
        API = new ua.a_2<>("Recaptcha.API", CALLBACK, clientKey);
    }

    public RecaptchaClientImpl(Context context) {
        super(context, API, ua.a_2.c_2.a, ua.c_2.a_2.b);
        this.context = context;
        ExecutorService executor1 = SharedExecutors.EXECUTOR;
        ExecutorService executor2 = SharedExecutors.EXECUTOR;
        InternalTrainingDataParcelable.defaultInstance();
        ExecutorService executor3 = SharedExecutors.EXECUTOR;
        ExecutorService executor4 = SharedExecutors.EXECUTOR;
        ModuleInitializer.init();
    }

    @Override
    public final yb.i_2 a() {
        va.k_2.a_2 holder = new va.k_2.a_2<>();
        holder.a = new p5.b_2(this, "");
        holder.c = new Feature[]{ub.e_2.a};
        holder.d = 19802;
        return e(0, holder.a());
    }

    @Override
    public final yb.i_2<RecaptchaResultData> b(RecaptchaHandle handle, RecaptchaAction action) {
        if (handle == null) {
            throw new NullPointerException("Cannot call execute with a null RecaptchaHandle or a null RecaptchaAction. Make sure to call init first.");
        }
        va.k_2.a_2 builder = new va.k_2.a_2<>();
        builder.a = new o5.a_2(this, handle, action);
        builder.c = new Feature[]{ub.e_2.b};
        builder.d = 19803;
        return e(0, builder.a());
    }

    @Override
    public final yb.i_2<Boolean> c(RecaptchaHandle recaptchaHandle) {
        va.k_2.a_2 builder = new va.k_2.a_2<>();
        builder.a = new e1.e_2(this, recaptchaHandle);
        builder.c = new Feature[]{ub.e_2.c};
        builder.d = 19804;
        return e(0, builder.a());
    }
}
