package app.telemetry;

import com.google.protobuf.WireFormat;

public interface NumberedEnum<T extends NumberedEnum<T>> extends Comparable<T> {
    int getNumber();

    WireFormat.FieldType getType();

    boolean isPacked();
}
