// Stand-in for the reCAPTCHA SDK's token manager (not served): the event log and metadata source that
// recaptcha/ResultBuilder uses.
package recaptcha;

public final class TokenManager {
    public final EventLogger eventLogger;
    public final MetadataSource metadataSource;

    public TokenManager(EventLogger eventLogger, MetadataSource metadataSource) {
        this.eventLogger = eventLogger;
        this.metadataSource = metadataSource;
    }

    public interface EventLogger {
        void log(String action, String service, int status, String source);
    }

    public interface MetadataSource {
        Metadata current();
    }
}
