package recaptcha;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public interface TaskExecutorService extends ExecutorService {
    <T> ListenableTask<T> submitListenable(Callable<T> c);
}
