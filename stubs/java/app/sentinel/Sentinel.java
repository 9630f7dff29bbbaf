// Stand-in for the marker interface that app/sentinel/Sentinels implements (a bundled library's type, not served);
// nothing calls a member of it.
package app.sentinel;

public interface Sentinel<R> {
}
