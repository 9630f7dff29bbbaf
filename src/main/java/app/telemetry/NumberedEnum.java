package app.telemetry;

public interface NumberedEnum<T extends NumberedEnum<T>> extends Comparable<T> {
    int getNumber();

    WireFormatType getType();

    boolean isPacked();
}
