/*
 * Merges repeated-field lists stored at the same offset in two messages by appending the source
 * list's elements to the target's list.
 */
package app.telemetry;

import com.google.protobuf.Internal.ProtobufList;

public final class ListFieldMerger extends FieldMergeSchemas {

    @Override
    public final <L> void mergeFields(Object target, Object source, long offset) {
        ProtobufList targetList = (ProtobufList) FieldAccess.getObject(target, offset);
        ProtobufList incomingList = (ProtobufList) FieldAccess.getObject(source, offset);

        int targetSize = targetList.size();
        int incomingSize = incomingList.size();

        // Elements are appended only when both lists are non-empty. An unmodifiable target is
        // copied first with room for both lists, so sizes 2 and 3 give a capacity of 5.
        if (targetSize > 0 && incomingSize > 0) {
            if (!targetList.isModifiable()) {
                targetList = targetList.mutableCopyWithCapacity(targetSize + incomingSize);
            }
            targetList.addAll(incomingList);
        }
        // When the target was empty, the source list object itself is stored, so both messages
        // then hold the same list. Otherwise the possibly copied target list is written back.
        FieldAccess.putObject(target, offset, (targetSize > 0) ? targetList : incomingList);
    }

    @Override
    public final void makeImmutable(Object target, long offset) {
        ((ProtobufList) FieldAccess.getObject(target, offset)).makeImmutable();
    }
}
