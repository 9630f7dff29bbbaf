/*
 * Stores a newly received CachedResponse. apply passes the response's items and config to the
 * update handler, records the response in the shared AtomicReference, and returns a new
 * ResponseCache. That cache is a copy of the template with the response put under the stored key.
 */
package recaptcha;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class StoreResponseAction extends Object
        implements Function
{

    public final AtomicReference responseRef;
    public final UpdateHandler handler;
    public final ResponseCache template;
    public final String key;

    @Override
    public final Object apply(Object response)
    {
        // Items are copied into an ImmutableList, so the update sees a snapshot that later changes
        // to the response's list cannot alter.
        ImmutableList items = ImmutableList.copyOf(((CachedResponse)response).getItems());
        ResponseConfig config = ((CachedResponse)response).getConfig();
        // read only so that the class gets initialized
        int marker = Tracing.INIT_MARKER;
        // The handler runs before responseRef is updated, so if it throws, the reference keeps the
        // previous response and no cache is returned.
        handler.handle(new ConfigUpdate(items, config));
        responseRef.set(response);
        // Request 5 must yield a StateBuilder, or the cast below fails. Merging the template first
        // carries its existing entries into the new cache.
        MessageBuilder builder = (MessageBuilder)template.dynamicMethod(5);
        builder.mergeFrom(template);
        MessageBuilder stateBuilder = (StateBuilder)builder;
        // A null key fails here, before the builder is modified.
        Objects.requireNonNull(key);
        if (stateBuilder.isBuilt)
        {
            stateBuilder.copyOnWrite();
            stateBuilder.isBuilt = false;
        }
        // put replaces any earlier response stored under the same key, so each key keeps only the
        // latest one.
        ResponseCache.getMutableMap((ResponseCache)stateBuilder.instance).put(key, (CachedResponse)response);
        return stateBuilder.build();
    }

    public StoreResponseAction(UpdateHandler handler, AtomicReference responseRef, ResponseCache template,
                        String key)
    {
        this.handler = handler;
        this.responseRef = responseRef;
        this.template = template;
        this.key = key;
    }
}
