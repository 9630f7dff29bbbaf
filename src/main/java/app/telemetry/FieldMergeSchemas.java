/*
 * Strategy for merging one field, at a raw memory offset, from a source message into a target, and
 * for freezing that field. It offers two shared instances.
 */
package app.telemetry;

public abstract class FieldMergeSchemas {

    public static final DefaultFieldMerger FULL_INSTANCE = new DefaultFieldMerger();
    public static final ListFieldMerger LITE_INSTANCE = new ListFieldMerger();

    public abstract <L> void mergeFields(Object target, Object source, long offset);

    public abstract void makeImmutable(Object target, long offset);
}
