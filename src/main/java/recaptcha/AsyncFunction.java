package recaptcha;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public interface AsyncFunction<I, O> {
    ListenableTask<O> apply(@NullableDecl I input) throws Exception;
}
