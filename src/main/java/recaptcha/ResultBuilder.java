package recaptcha;

import com.google.common.base.Function;

import java.util.List;

public final class ResultBuilder extends Object
        implements Function
{

    public final String action;
    public final String service;
    public final TokenManager siteKey;

    @Override
    public final Object apply(Object obj)
    {
        siteKey.eventLogger.log(action, service, ((RemoteResponse)obj).getStatus(), "RecaptchaLTManager");
        String s = ((RemoteResponse)obj).getToken();
        List list = ((RemoteResponse)obj).getTags();
        List obj1 = ((RemoteResponse)obj).getEntries();
        ResponseConfig config = ((RemoteResponse)obj).getConfig();
        Metadata metadata = siteKey.metadataSource.current();
        MessageBuilder parcel = CachedResponse.newBuilder();
        if (parcel.isBuilt)
        {
            parcel.copyOnWrite();
            parcel.isBuilt = false;
        }
        CachedResponse.setToken((CachedResponse)parcel.instance, s);
        if (parcel.isBuilt)
        {
            parcel.copyOnWrite();
            parcel.isBuilt = false;
        }
        CachedResponse.setTags((CachedResponse)parcel.instance, list);
        if (parcel.isBuilt)
        {
            parcel.copyOnWrite();
            parcel.isBuilt = false;
        }
        CachedResponse.setMetadata((CachedResponse)parcel.instance, metadata);
        if (parcel.isBuilt)
        {
            parcel.copyOnWrite();
            parcel.isBuilt = false;
        }
        CachedResponse.setEntries((CachedResponse)parcel.instance, obj1);
        if (parcel.isBuilt)
        {
            parcel.copyOnWrite();
            parcel.isBuilt = false;
        }
        CachedResponse.setConfig((CachedResponse)parcel.instance, config);
        return (CachedResponse)parcel.build();
    }

    public ResultBuilder(TokenManager manager, String s, String s1)
    {
        siteKey = manager;
        action = s;
        service = s1;
    }

}
