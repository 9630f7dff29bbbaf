package recaptcha;

import com.google.common.util.concurrent.ListenableFuture;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public interface AsyncFunction<I, O> {
    ListenableFuture<O> apply(@NullableDecl I input) throws Exception;
}
