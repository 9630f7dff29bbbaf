// Stand-in for the reCAPTCHA SDK's config-update event (not served): the items and config of a stored response,
// handed to an UpdateHandler by recaptcha/StoreResponseAction.
package recaptcha;

import com.google.common.collect.ImmutableList;

public final class ConfigUpdate {
    public final ImmutableList items;
    public final ResponseConfig config;

    public ConfigUpdate(ImmutableList items, ResponseConfig config) {
        this.items = items;
        this.config = config;
    }
}
