/*
 * Queued call with two modes set by its constructor. Kind 1 sends an activity-destroyed event,
 * with the call's timestamp, to the remote service. Kind 0 asks the remote service for the current
 * screen class and passes its listener along. runAction dispatches on kind. In runStop, a kind-0
 * listener receives null and kind 1 does nothing.
 */
package app.telemetry;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityLifecycleCallback extends QueuedCall {
    public final int kind;
    public final Object callbackTarget;
    public final Object payload;

    public ActivityLifecycleCallback(ActivityCallbacks callbacks, Activity activity) {
        super(callbacks.client, true);
        this.kind = 1;
        callbackTarget = callbacks;
        payload = activity;
    }

    @Override
    public final void runAction() throws RemoteException {
        switch (kind) {
            case 0:
                ((AnalyticsClient) callbackTarget).remote.getCurrentScreenClass((ResultListener) payload);
                return;
            // Any kind other than 0 lands here, and only the activity constructor sets one (1).
            // The timestamp is inherited from QueuedCall.
            default:
                ((ActivityCallbacks) callbackTarget).client.remote.onActivityDestroyed(ObjectWrapper.wrap((Activity) payload), timestamp);
                return;
        }
    }

    @Override
    public final void runStop() {
        switch (kind) {
            case 0:
                ((ResultListener) payload).onResult(null);
                return;
            default:
                return;
        }
    }

    public ActivityLifecycleCallback(AnalyticsClient service, ResultListener listener) {
        super(service, true);
        this.kind = 0;
        callbackTarget = service;
        payload = listener;
    }
}
