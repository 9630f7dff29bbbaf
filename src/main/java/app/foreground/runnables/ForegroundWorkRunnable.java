package app.foreground.runnables;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import workspec.ForegroundDispatcher;

/**
 * Looks up one work spec and, only when it has constraints, adds it to the processor's collections
 * and passes them on. An unknown id or an unconstrained spec changes nothing.
 */
public final class ForegroundWorkRunnable implements Runnable {
    public final ForegroundDispatcher processor;

    public final WorkDatabase workDatabase;

    public final String workSpecId;

    @Override
    public final void run() {
        WorkSpecDao workSpecStore = this.workDatabase.workSpecDao();
        WorkSpec spec = workSpecStore.getWorkSpec(workSpecId);
        if (spec != null) {
            if (spec.hasConstraints()) {
                // Both insertions and the hand-off share one monitor, so the collection passed on
                // always includes this spec.
                synchronized (processor.mLock) {
                    processor.mWorkSpecById.put(workSpecId, spec);
                    processor.mTrackedWorkSpecs.add(spec);
                    ForegroundDispatcher processor2 = processor;
                    processor2.mConstraintsTracker.replace(processor2.mTrackedWorkSpecs);
                }
            }
        }
    }

    public ForegroundWorkRunnable(ForegroundDispatcher processor2, WorkDatabase workDatabase2, String str) {
        this.processor = processor2;
        this.workDatabase = workDatabase2;
        this.workSpecId = str;
    }
}
