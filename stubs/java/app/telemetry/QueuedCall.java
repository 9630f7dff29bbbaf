// Stand-in for the bundled measurement SDK client's queued call (not served): runs one remote call on the
// client, or its stop step when the call fails; ActivityLifecycleCallback and ScreenNameCallback extend it.
package app.telemetry;

import android.os.RemoteException;

public abstract class QueuedCall implements Runnable {
    public final AnalyticsClient client;
    public final long timestamp = System.currentTimeMillis();
    public final boolean reportErrors;

    public QueuedCall(AnalyticsClient client, boolean reportErrors) {
        this.client = client;
        this.reportErrors = reportErrors;
    }

    @Override
    public final void run() {
        try {
            runAction();
        } catch (RemoteException | RuntimeException e) {
            runStop();
        }
    }

    public abstract void runAction() throws RemoteException;

    public void runStop() {
    }
}
