package app.telemetry;

public final class ListFieldMerger extends FieldMergeSchemas {

    @Override
    public final <L> void mergeFields(Object target, Object source, long offset) {
        MessageList targetList = (MessageList) FieldAccess.getObject(target, offset);
        MessageList incomingList = (MessageList) FieldAccess.getObject(source, offset);

        int targetSize = targetList.size();
        int incomingSize = incomingList.size();

        if (targetSize > 0 && incomingSize > 0) {
            if (!targetList.isModifiable()) {
                targetList = targetList.copyWithCapacity(targetSize + incomingSize);
            }
            targetList.addAll(incomingList);
        }
        FieldAccess.putObject(target, offset, (targetSize > 0) ? targetList : incomingList);
    }

    @Override
    public final void makeImmutable(Object target, long offset) {
        ((MessageList) FieldAccess.getObject(target, offset)).makeImmutable();
    }
}
