/*
 * A field's number, wire type and packed flag; descriptors compare with each other.
 */
package app.telemetry;

import com.google.protobuf.WireFormat;

public interface FieldDescriptorLite<T extends FieldDescriptorLite<T>> extends Comparable<T> {
    int getNumber();

    WireFormat.FieldType getType();

    boolean isPacked();
}
