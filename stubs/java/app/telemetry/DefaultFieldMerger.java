// Stand-in for the bundled protobuf runtime's list-field schema for plain java.util.List fields (package-private
// in protobuf-javalite); app/telemetry's ListFieldMerger is its ProtobufList sibling.
package app.telemetry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DefaultFieldMerger extends FieldMergeSchemas {
    @Override
    public final <L> void mergeFields(Object target, Object source, long offset) {
        List<L> targetList = (List<L>) FieldAccess.getObject(target, offset);
        List<L> incomingList = (List<L>) FieldAccess.getObject(source, offset);
        if (targetList.isEmpty()) {
            FieldAccess.putObject(target, offset, incomingList);
        } else if (!incomingList.isEmpty()) {
            List<L> merged = new ArrayList<>(targetList);
            merged.addAll(incomingList);
            FieldAccess.putObject(target, offset, merged);
        }
    }

    @Override
    public final void makeImmutable(Object target, long offset) {
        List<?> list = (List<?>) FieldAccess.getObject(target, offset);
        // Wraps even a list that is already unmodifiable, unlike protobuf's list schema, which
        // leaves such a list as it is.
        FieldAccess.putObject(target, offset, Collections.unmodifiableList(list));
    }
}
