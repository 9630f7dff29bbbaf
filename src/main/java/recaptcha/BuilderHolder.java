/*
 * Immutable holder that keeps a single MessageBuilder reference in a public final field.
 */
package recaptcha;

public final class BuilderHolder {
    public final MessageBuilder builder;

    public BuilderHolder(MessageBuilder messageBuilder) {
        this.builder = messageBuilder;
    }
}
