// Stand-in for the WorkManager worker wrapper that app/work/WorkStarter runs (work-runtime's own WorkerWrapper keeps
// these members package-private): the work spec, the worker whose doWork() runs, and its result.
package app.work;

import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

public final class WorkerWrapper {
    public static final String TAG = Logger.tagWithPrefix("WorkerWrapper");
    public WorkSpec workSpec;
    public androidx.work.Worker delegate;
    public ListenableWorker.Result result;
}
