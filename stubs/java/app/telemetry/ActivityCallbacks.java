// Stand-in for the bundled measurement SDK client's activity-lifecycle callbacks (not served): the client they report to.
package app.telemetry;

public class ActivityCallbacks {
    public final AnalyticsClient client;

    public ActivityCallbacks(AnalyticsClient client) {
        this.client = client;
    }
}
