// Stand-in for the state of WorkManager's foreground dispatcher as it was before work-runtime 2.8, which
// app/foreground/runnables/ForegroundWorkRunnable was written against (the served 2.9.1 SystemForegroundDispatcher
// keeps these fields package-private, keys them by WorkGenerationalId and tracks constraints with coroutine jobs):
// the specs by id and the tracked specs under one lock, and the tracker that is handed the tracked set.
package workspec;

import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ForegroundDispatcher {
    public interface ConstraintsTracker {
        void replace(Iterable<WorkSpec> workSpecs);
    }

    public final Object mLock = new Object();
    public final Map<String, WorkSpec> mWorkSpecById = new HashMap<>();
    public final Set<WorkSpec> mTrackedWorkSpecs = new HashSet<>();
    public final ConstraintsTracker mConstraintsTracker;

    public ForegroundDispatcher(ConstraintsTracker constraintsTracker) {
        this.mConstraintsTracker = constraintsTracker;
    }
}
