package app.work;

import androidx.work.Logger;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

public final class WorkStarter implements Runnable {
    public final WorkerWrapper workerWrapper;
    public final ListenableFuture future;
    public final FutureCallback listener;

    // Waits for the future, then starts the delegate and forwards its result or failure.
    @Override
    public final void run() {
        try {
            // Blocks until the future completes; if it fails or throws, the error goes to
            // onFailure and doWork never runs.
            this.future.get();
            Logger.get().debug(WorkerWrapper.TAG, String.format("Starting work for %s", this.workerWrapper.workSpec.id));
            // The result is stored on the wrapper before the listener sees it.
            this.workerWrapper.result = this.workerWrapper.delegate.doWork();
            this.listener.onSuccess(this.workerWrapper.result);
        } catch (Throwable e) {
            this.listener.onFailure(e);
        }
    }

    public WorkStarter(WorkerWrapper workerWrapper, ListenableFuture future, FutureCallback listener) {
        this.workerWrapper = workerWrapper;
        this.future = future;
        this.listener = listener;
    }
}
