// Stand-in for the marker parameter of the generated builders' second constructor in the bundled protobuf-lite
// copies (recaptcha/, app/telemetry/); always passed null.
package access;

public final class SyntheticAccess {
    private SyntheticAccess() {
    }
}
