// Stand-in for the generated builder of app/telemetry/Tag (bundled measurement library, not served).
package app.telemetry;

import recaptcha.MessageBuilder;

public final class TagBuilder extends MessageBuilder<Tag, TagBuilder> {
    public TagBuilder() {
        super(Tag.getDefaultInstance());
    }
}
