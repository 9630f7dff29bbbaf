package app.listeners;

import androidx.lifecycle.Observer;

import com.app.sefamerve.activity.splash.SplashActivity;

import base.BaseActivity;
import network.Resource;

/**
 * A screen's response observer; `kind` picks the branch: 3 is SplashActivity, which goes on to
 * the main screen with the extras it gathered once the start-up job is done.
 */
public final class ResponseObserver implements Observer {
    public final int kind;
    public final Object target;

    public ResponseObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // MainActivity's photo search: a failed upload is reported.
                ((BaseActivity) this.target).observeScreenEvent((Resource) obj);
                return;
            case 3:
                SplashActivity splashActivity = (SplashActivity) this.target;
                splashActivity.startActivity(splashActivity.getMainIntent());
                splashActivity.finish();
                return;
        }
    }
}
