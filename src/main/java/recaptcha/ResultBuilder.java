package recaptcha;

import com.google.common.base.Function;

import java.util.List;

public final class ResultBuilder extends Object
        implements Function
{

    public final String action;
    public final String service;
    public final TokenManager manager;

    @Override
    public final Object apply(Object obj)
    {
        manager.eventLogger.log(action, service, ((RemoteResponse)obj).getStatus(), "RecaptchaLTManager");
        String token = ((RemoteResponse)obj).getToken();
        List tags = ((RemoteResponse)obj).getTags();
        List entries = ((RemoteResponse)obj).getEntries();
        ResponseConfig config = ((RemoteResponse)obj).getConfig();
        Metadata metadata = manager.metadataSource.current();
        MessageBuilder builder = CachedResponse.newBuilder();
        if (builder.isBuilt)
        {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        CachedResponse.setToken((CachedResponse)builder.instance, token);
        if (builder.isBuilt)
        {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        CachedResponse.setTags((CachedResponse)builder.instance, tags);
        if (builder.isBuilt)
        {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        CachedResponse.setMetadata((CachedResponse)builder.instance, metadata);
        if (builder.isBuilt)
        {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        CachedResponse.setEntries((CachedResponse)builder.instance, entries);
        if (builder.isBuilt)
        {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        CachedResponse.setConfig((CachedResponse)builder.instance, config);
        return (CachedResponse)builder.build();
    }

    public ResultBuilder(TokenManager manager, String action, String service)
    {
        this.manager = manager;
        this.action = action;
        this.service = service;
    }

}
