package app.work;

import androidx.work.Logger;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

public final class WorkStarter implements Runnable {
    public final Worker worker;
    public final ListenableFuture future;
    public final FutureCallback listener;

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

    public WorkStarter(Worker worker, ListenableFuture future, FutureCallback listener) {
        this.worker = worker;
        this.future = future;
        this.listener = listener;
    }
}
