package app.foreground.runnables;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

import workspec.ForegroundDispatcher;

/**
 * Looks up one work spec and, only when it has constraints, adds it to the dispatcher's collections
 * and passes them on. An unknown id or an unconstrained spec changes nothing.
 */
public final class ForegroundWorkRunnable implements Runnable {
    public final ForegroundDispatcher dispatcher;

    public final WorkDatabase workDatabase;

    public final String workSpecId;

    @Override
    public final void run() {
        WorkSpec spec = this.workDatabase.workSpecDao().getWorkSpec(workSpecId);
        if (spec != null) {
            if (spec.hasConstraints()) {
                // Both insertions and the hand-off share one monitor, so the collection passed on
                // always includes this spec.
                synchronized (dispatcher.mLock) {
                    dispatcher.mWorkSpecById.put(workSpecId, spec);
                    dispatcher.mTrackedWorkSpecs.add(spec);
                    dispatcher.mConstraintsTracker.replace(dispatcher.mTrackedWorkSpecs);
                }
            }
        }
    }

    public ForegroundWorkRunnable(ForegroundDispatcher dispatcher, WorkDatabase workDatabase, String workSpecId) {
        this.dispatcher = dispatcher;
        this.workDatabase = workDatabase;
        this.workSpecId = workSpecId;
    }
}
