/*
 * ExecutorService that adds a submit variant returning a Guava ListenableFuture, so callers can
 * attach listeners.
 */
package recaptcha;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public interface TaskExecutorService extends ExecutorService {
    <T> ListenableFuture<T> submitListenable(Callable<T> task);
}
