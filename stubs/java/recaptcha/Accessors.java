// Stand-in for the bundled protobuf-lite copy's extension schemas (package-private in protobuf-javalite) typed as
// recaptcha/MessageAccessor: the full runtime is not on the class path, and the lite schema of this copy is not in
// the tree (app/telemetry/LiteExtensionSupport is the other copy's), so neither is there.
package recaptcha;

public final class Accessors {
    public static final MessageAccessor LITE = null;
    public static final MessageAccessor FULL = null;
}
