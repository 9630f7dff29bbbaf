/*
 * Receives connectivity emissions from a reactive stream, logs each, and passes its NetworkInfo
 * state to the app-wide connection monitor in App.settings.
 */
package app.listeners;

import android.net.NetworkInfo;

import com.app.sefamerve.App;
import com.blankj.utilcode.util.LogUtils;
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;

import io.reactivex.functions.Consumer;

public final class NetworkObserver implements Consumer {
    public final App app;

    @Override
    public final void accept(Object value) {
        App.Settings settings = App.settings;
        // Each emission must be a Connectivity, or the cast throws.
        Connectivity connectivity = (Connectivity) value;
        LogUtils.a("ReactiveNetwork", value.toString());
        NetworkInfo.State state = connectivity.state();
        settings.getConnectionMonitor().update(state);
    }

    public NetworkObserver(App app) {
        this.app = app;
    }
}
