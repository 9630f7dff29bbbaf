// Stand-in for a generated message of the reCAPTCHA SDK (not served; base: MessageBase): a stored verdict with its
// token, tags, metadata, entries and config, as recaptcha/ResultBuilder fills it and StoreResponseAction reads it.
package recaptcha;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a stored verdict's fields; unlike a generated lite message, it never registers its default
 * instance, and dynamicMethod answers only 4, 5 and 6, giving null for message info, parser and
 * initialization.
 */
public final class CachedResponse extends MessageBase<CachedResponse, CachedResponse.Builder> {
    private static final CachedResponse DEFAULT_INSTANCE = new CachedResponse();
    private String token = "";
    private List<Object> tags = new ArrayList<>();
    private Metadata metadata;
    private List<Object> entries = new ArrayList<>();
    private ResponseConfig config;

    public static CachedResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static void setToken(CachedResponse response, String token) {
        response.token = token;
    }

    public static void setTags(CachedResponse response, List tags) {
        response.tags = new ArrayList<>(tags);
    }

    public static void setMetadata(CachedResponse response, Metadata metadata) {
        response.metadata = metadata;
    }

    public static void setEntries(CachedResponse response, List entries) {
        response.entries = new ArrayList<>(entries);
    }

    public static void setConfig(CachedResponse response, ResponseConfig config) {
        response.config = config;
    }

    public List<Object> getItems() {
        return entries;
    }

    public ResponseConfig getConfig() {
        return config == null ? ResponseConfig.getDefaultInstance() : config;
    }

    @Override
    public Object dynamicMethod(int method) {
        switch (method) {
            case 4:
                return new CachedResponse();
            case 5:
                return new Builder();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static final class Builder extends MessageBuilder<CachedResponse, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
