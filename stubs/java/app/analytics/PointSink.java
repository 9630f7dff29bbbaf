// Stand-in for the point callback that app/analytics/AnalyticsLogger.emitPoint reports to (a bundled library's
// type, not served): receives one point.
package app.analytics;

public interface PointSink {
    void add(float y, float x);
}
