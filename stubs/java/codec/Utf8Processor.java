// Stand-in for the bundled protobuf copy's UTF-8 processor (package-private in protobuf-javalite); recaptcha/Utf8
// holds the one it creates.
package codec;

public class Utf8Processor {
}
