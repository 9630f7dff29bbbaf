// Stand-in for the bundled tracing library's entry class (not served); only its marker is read.
package recaptcha;

public final class Tracing {
    public static final int INIT_MARKER = 0;
}
