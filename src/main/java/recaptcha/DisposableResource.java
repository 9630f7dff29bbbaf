/*
 * Closeable that adds release() and narrows close() so it declares no IOException.
 */
package recaptcha;

import java.io.Closeable;

public interface DisposableResource extends Closeable {
    void release();

    @Override
    void close();
}
