// Stand-in for a generated message of the reCAPTCHA SDK (not served): the service's answer that
// recaptcha/ResultBuilder turns into a CachedResponse; nothing here fills one.
package recaptcha;

import java.util.Collections;
import java.util.List;

public final class RemoteResponse {
    private int status;
    private String token = "";
    private List<Object> tags = Collections.emptyList();
    private List<Object> entries = Collections.emptyList();
    private ResponseConfig config = ResponseConfig.getDefaultInstance();

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public List<Object> getTags() {
        return tags;
    }

    public List<Object> getEntries() {
        return entries;
    }

    public ResponseConfig getConfig() {
        return config;
    }
}
