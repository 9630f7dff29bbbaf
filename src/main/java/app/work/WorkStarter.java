package app.work;

import callback.WorkListener;
import future.WorkFuture;
import logging.Logger;

public final class WorkStarter implements Runnable {
    public final Worker worker;
    public final WorkFuture future;
    public final WorkListener listener;

    // Waits for the future, then starts the delegate and forwards its result or failure.
    @Override
    public final void run() {
        try {
            // Blocks until the future completes; if it fails or throws, the error goes to
            // onFailure and doWork never runs.
            this.future.get();
            Logger.get().debug(Worker.TAG, String.format("Starting work for %s", this.worker.workSpec.id));
            // The result is stored on the worker before the listener sees it.
            this.worker.result = this.worker.delegate.doWork();
            this.listener.onSuccess(this.worker.result);
        } catch (Throwable e) {
            this.listener.onFailure(e);
        }
    }

    public WorkStarter(Worker worker, WorkFuture future, WorkListener listener) {
        this.worker = worker;
        this.future = future;
        this.listener = listener;
    }
}
