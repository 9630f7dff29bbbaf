/*
 * Turns a remote response into a CachedResponse. apply first logs the action, the service and the
 * response status through the manager's event logger. It then takes the response's token, tags,
 * entries and config plus the manager's current metadata. These go into a fresh CachedResponse
 * builder, and the built message is returned.
 */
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
    public final Object apply(Object response)
    {
        // Logging happens before any field is read, so the event is recorded even if building the
        // result later throws.
        manager.eventLogger.log(action, service, ((RemoteResponse)response).getStatus(), "RecaptchaLTManager");
        String token = ((RemoteResponse)response).getToken();
        List tags = ((RemoteResponse)response).getTags();
        List entries = ((RemoteResponse)response).getEntries();
        ResponseConfig config = ((RemoteResponse)response).getConfig();
        // Metadata is read at apply time, not at construction, so each result gets whatever the
        // manager's metadata source holds at that moment.
        Metadata metadata = manager.metadataSource.current();
        MessageBuilder builder = CachedResponse.newBuilder();
        // Every setter below is guarded the same way: if the builder is flagged as built,
        // copyOnWrite runs and the flag is cleared before its instance is written. Dropping a
        // guard would write into an instance the builder had marked as built.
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
        // The returned value is the built CachedResponse, typed as Object to match the raw
        // Function signature.
        return builder.build();
    }

    public ResultBuilder(TokenManager manager, String action, String service)
    {
        this.manager = manager;
        this.action = action;
        this.service = service;
    }

}
