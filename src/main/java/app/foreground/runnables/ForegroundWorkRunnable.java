package app.foreground.runnables;

import androidx.work.impl.WorkDatabase;

import workspec.WorkSpecEntry;
import workspec.WorkSpecStore;

/**
 * Looks up one work spec and, only when it has constraints, adds it to the processor's collections
 * and passes them on. An unknown id or an unconstrained spec changes nothing.
 */
public final class ForegroundWorkRunnable implements Runnable {
    public final androidx.work.impl.foreground.a_2 processor;

    public final WorkDatabase workDatabase;

    public final String workSpecId;

    @Override
    public final void run() {
        WorkSpecStore workSpecStore = this.workDatabase.p();
        WorkSpecEntry spec = workSpecStore.getWorkSpec(workSpecId);
        if (spec != null) {
            if (spec.hasConstraints()) {
                // Both insertions and the hand-off share one monitor, so the collection passed on
                // always includes this spec.
                synchronized (processor.d) {
                    processor.g.put(workSpecId, spec);
                    processor.h.add(spec);
                    androidx.work.impl.foreground.a_2 processor2 = processor;
                    processor2.r.b(processor2.h);
                }
            }
        }
    }

    public ForegroundWorkRunnable(androidx.work.impl.foreground.a_2 processor2, WorkDatabase workDatabase2, String str) {
        this.processor = processor2;
        this.workDatabase = workDatabase2;
        this.workSpecId = str;
    }
}
