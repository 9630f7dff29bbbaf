package app.listeners;

import androidx.lifecycle.Observer;

import base.BaseActivity;
import network.Resource;

/**
 * A screen's API-response observer; `kind` picks the branch. SplashActivity's kind 2 has nothing to
 * do: nothing on the splash posts an API response besides the settings (CartAndSettingsObserver).
 * MainActivity's kind 0 reports a failed suggestion request.
 */
public final class ApiResponseObserver implements Observer {
    public final int kind;
    public final Object target;

    public ApiResponseObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        if (kind == 0) ((BaseActivity) target).observeScreenEvent((Resource) value);
    }
}
