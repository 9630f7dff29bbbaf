// Stand-in for the bundled tracing library's scope (not served): the trace token current on this thread; enter
// makes a token current and gives back the one it replaces.
package recaptcha;

public final class TraceScope {
    private static final ThreadLocal<TraceToken> CURRENT = new ThreadLocal<>();

    public static TraceToken enter(TraceToken token) {
        TraceToken previous = CURRENT.get();
        CURRENT.set(token);
        return previous;
    }
}
