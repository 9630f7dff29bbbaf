/*
 * Closeable with a separate release() step, whose close() declares no IOException.
 */
package recaptcha;

import java.io.Closeable;

public interface Releasable extends Closeable {
    void release();

    @Override
    void close();
}
