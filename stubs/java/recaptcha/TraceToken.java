// Stand-in for the bundled tracing library's trace token (not served); recaptcha/LazyValue only holds one.
package recaptcha;

public final class TraceToken {
}
