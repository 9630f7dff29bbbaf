// Stand-in for the bundled measurement SDK client (not served): holds the remote measurement service it calls.
package app.telemetry;

public class AnalyticsClient {
    public RemoteMeasurement remote;
}
