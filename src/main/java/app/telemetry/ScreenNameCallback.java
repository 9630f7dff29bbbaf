/*
 * Queued call that asks the remote service for the current screen name and delivers it to the
 * listener. runStop instead hands the listener null, so the listener still gets an answer.
 */
package app.telemetry;

import android.os.RemoteException;

public final class ScreenNameCallback extends QueuedCall {
    public final ResultListener listener;
    public final AnalyticsClient service;

    public ScreenNameCallback(AnalyticsClient service, ResultListener listener) {
        super(service, true);
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void runAction() throws RemoteException {
        service.remote.getCurrentScreenName(listener);
    }

    @Override
    public final void runStop() {
        listener.onResult(null);
    }
}
