package recaptcha;

public final class ErrorMapper
        implements AsyncTransform
{

    public final int index;
    public final RetryScheduler source;

    public ErrorMapper(RetryScheduler source, int index)
    {
        this.source = source;
        this.index = index;
    }

    @Override
    public final ListenableTask apply(Object obj)
    {
        Throwable error = (Throwable) obj;
        return this.source.retry(index);
    }
}
