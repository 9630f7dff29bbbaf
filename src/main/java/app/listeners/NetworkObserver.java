package app.listeners;

import android.net.NetworkInfo;

import com.app.sefamerve.App;
import com.blankj.utilcode.util.b_2;

import checks.Checks;
import network.Connectivity;
import reactive.ValueConsumer;

public final class NetworkObserver implements ValueConsumer {
    public final App app;

    @Override
    public final void onChanged(Object value) {
        App app = this.app;
        App.Settings settings = App.settings;
        Checks.checkNotNullParameter(app, "this$0");
        // The value is cast to Connectivity before use, so any other type throws
        // ClassCastException before anything is logged.
        Checks.checkNotNullParameter((Connectivity) value, "connectivity");
        b_2.a("ReactiveNetwork", value.toString());
        NetworkInfo.State state = ((Connectivity) value).state;
        // Only the network state is forwarded.
        App.getConnectionMonitor().update(state);
    }

    public NetworkObserver(App app) {
        this.app = app;
    }
}
