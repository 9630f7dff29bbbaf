// Stand-in for the bundled protobuf copy's byte-array copier (package-private in protobuf-javalite): copies size
// bytes of an array from an offset.
package app.telemetry;

public interface ByteArrayCopier {
    byte[] copyRange(byte[] array, int offset, int size);
}
