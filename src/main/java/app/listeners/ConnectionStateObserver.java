package app.listeners;

import android.net.NetworkInfo;

import androidx.lifecycle.Observer;

import com.app.sefamerve.activity.noconnection.NoConnectionActivity;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * Follows the app's connection state. Kind 2 is NoConnectionActivity, which leaves once the
 * connection is back; the other kinds (SplashActivity's 3) show NoConnectionActivity when it is lost.
 */
public final class ConnectionStateObserver implements Observer {
    public final int kind;
    public final Object target;

    public ConnectionStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        NetworkInfo.State state = (NetworkInfo.State) value;
        switch (this.kind) {
            case 2:
                if (state == NetworkInfo.State.CONNECTED) {
                    ((NoConnectionActivity) this.target).finish();
                }
                return;
            default:
                if (state == NetworkInfo.State.DISCONNECTED) {
                    ActivityUtils.startActivity(NoConnectionActivity.class);
                }
        }
    }
}
