// Stand-in for the Criteo Events SDK's EventService factory (SDK not served): one tracker for the app, set up
// with the application context.
package app.callbacks;

import com.blankj.utilcode.util.Utils;

import tracker.EventTracker;

public final class TrackerFactory {
    private static EventTracker tracker;

    public static synchronized EventTracker create() {
        if (tracker == null) {
            tracker = new EventTracker(Utils.getApp());
        }
        return tracker;
    }
}
