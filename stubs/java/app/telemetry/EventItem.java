// Stand-in for a generated message of the bundled measurement library (not served): the items that
// TelemetryBundleBuilder.addAllEvents hands to TelemetryBundle. No field of it is read here.
package app.telemetry;

public final class EventItem {
}
