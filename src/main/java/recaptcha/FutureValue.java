package recaptcha;

public class FutureValue<V> extends FutureBase<V>
        implements DirectFuture<V>
{


    public FutureValue()
    {
    }
}
