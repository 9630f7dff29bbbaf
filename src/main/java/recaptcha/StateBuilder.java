package recaptcha;

public final class StateBuilder extends MessageBuilder<ResponseCache, StateBuilder>
{

    public StateBuilder(FutureOps marker)
    {
        super(ResponseCache.getDefaultInstance());
    }

    public StateBuilder()
    {
        super(ResponseCache.getDefaultInstance());
    }
}
