// Stand-in for the bundled protobuf copy's platform probe (package-private in protobuf-javalite); only its marker is read.
package recaptcha;

public final class Platform {
    public static final int INIT_MARKER = 0;
}
