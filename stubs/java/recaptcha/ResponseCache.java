// Stand-in for a generated message of the reCAPTCHA SDK (not served; base: MessageBase): the stored verdicts by
// key, which recaptcha/StoreResponseAction adds to through StateBuilder.
package recaptcha;

import com.google.protobuf.MapFieldLite;

public final class ResponseCache extends MessageBase<ResponseCache, StateBuilder> {
    private static final ResponseCache DEFAULT_INSTANCE = new ResponseCache();
    private MapFieldLite<String, CachedResponse> responses = MapFieldLite.emptyMapField();

    public static ResponseCache getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MapFieldLite<String, CachedResponse> getMutableMap(ResponseCache cache) {
        if (!cache.responses.isMutable()) {
            cache.responses = cache.responses.mutableCopy();
        }
        return cache.responses;
    }

    @Override
    public Object dynamicMethod(int method) {
        switch (method) {
            case 4:
                return new ResponseCache();
            case 5:
                return new StateBuilder();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
