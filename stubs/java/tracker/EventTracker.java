// Stand-in for the Criteo Events SDK's EventService (SDK not served; an ad-tracking service is not rebuilt): it
// keeps the events it is given, with their times, instead of sending them.
package tracker;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventTracker {
    public final Object config;
    public final List<JSONObject> events = new CopyOnWriteArrayList<>();
    public final List<Long> times = new CopyOnWriteArrayList<>();

    public EventTracker(Object config) {
        this.config = config;
    }

    public void track(JSONObject event, long time) {
        events.add(event);
        times.add(time);
    }
}
