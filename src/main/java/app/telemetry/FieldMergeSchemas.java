package app.telemetry;

public abstract class FieldMergeSchemas {

    public static final DefaultFieldMerger UNSAFE_SCHEMA = new DefaultFieldMerger();
    public static final ListFieldMerger LIST_SCHEMA = new ListFieldMerger();

    public abstract <L> void mergeFields(Object target, Object source, long offset);

    public abstract void makeImmutable(Object target, long offset);
}
