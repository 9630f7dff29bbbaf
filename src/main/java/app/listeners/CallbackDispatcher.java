/*
 * Serves as both a Play-services success listener and an event handler. onSuccess forwards a
 * reCAPTCHA task result to a static handler on the login or register fragment. onEvent turns an
 * incoming push payload into app state by parsing twice with Gson: first the whole JSON into a
 * notification model, then that model's ems string into an Ems object. The result goes into the
 * app-wide push state held in App.settings.
 */
package app.listeners;

import android.content.Context;

import com.app.sefamerve.App;
import com.app.sefamerve.fragment.login.LoginFragment;
import com.app.sefamerve.fragment.register.RegisterFragment;
import com.app.sefamerve.utils.push.EmarsysNotificationModel;
import com.app.sefamerve.utils.push.Ems;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.recaptcha.RecaptchaHandle;
import com.google.android.gms.recaptcha.RecaptchaResultData;

import org.json.JSONObject;

import events.EventHandler;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;

/**
 * The type decides the cast in onSuccess: 1 is the login reCAPTCHA result, any other value the
 * register handle. onEvent does not use the target (App hands itself in).
 */
public final class CallbackDispatcher implements EventHandler, OnSuccessListener {
    public final Object target;
    public final int type;

    public CallbackDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.type) {
            case 1:
                LoginFragment.onRecaptchaResult((LoginFragment) this.target, (RecaptchaResultData) result);
                break;
            default:
                RegisterFragment.onRecaptchaReady((RegisterFragment) this.target, (RecaptchaHandle) result);
        }

    }

    @Override
    public final void onEvent(Context context, String eventName, JSONObject jsonObject) {
        App.Settings settings = App.settings;
        LogUtils.a("Emarsys_Log", context);
        LogUtils.a("Emarsys_Log", eventName);
        LogUtils.a("Emarsys_Log", jsonObject);
        Gson gson = new Gson();
        // String.valueOf turns a null jsonObject into "null", which Gson parses to a null model
        // instead of throwing.
        EmarsysNotificationModel notificationModel = gson.fromJson(String.valueOf(jsonObject), EmarsysNotificationModel.class);
        LogUtils.a("Emarsys_Log", String.valueOf(notificationModel == null ? null : notificationModel.getEms()));
        // Backslashes are stripped only for this log line; the string parsed below keeps them.
        LogUtils.a("Emarsys_Log", String.valueOf(notificationModel == null ? null : notificationModel.getEms()).replace("\\", ""));
        // Gson returns null for a null string, so a missing model or ems passes null on to update.
        Ems ems = gson.fromJson(notificationModel == null ? null : notificationModel.getEms(), Ems.class);
        settings.pushState().update(ems);
    }
}
