/*
 * A concrete ListenableFuture that inherits all its completion and listener behaviour from Guava's
 * AbstractFuture.
 */
package recaptcha;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

public class FutureValue<V> extends AbstractFuture<V>
        implements ListenableFuture<V>
{


    public FutureValue()
    {
    }
}
