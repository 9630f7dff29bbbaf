// Stand-in for the message builder of the older protobuf-lite runtime bundled in the reCAPTCHA and measurement
// SDKs (see MessageBase): callers check isBuilt and call copyOnWrite() before they change instance, so a message
// already built keeps its values.
package recaptcha;

import com.google.protobuf.MapFieldLite;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class MessageBuilder<M extends MessageBase<M, B>, B extends MessageBuilder<M, B>> {
    public final M defaultInstance;
    public M instance;
    public boolean isBuilt;

    protected MessageBuilder(M defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = defaultInstance.newMutableInstance();
    }

    public void copyOnWrite() {
        M copy = instance.newMutableInstance();
        mergeFields(copy, instance);
        instance = copy;
    }

    @SuppressWarnings("unchecked")
    public B mergeFrom(M other) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        mergeFields(instance, other);
        return (B) this;
    }

    // the older runtime parses with a schema of the message's wire fields, which these stand-in messages do not carry
    public B mergeFrom(byte[] data, int size) {
        throw new UnsupportedOperationException("no wire-format parsing in this stand-in runtime");
    }

    public M build() {
        isBuilt = true;
        return instance;
    }

    // field by field: a value the source sets replaces the target's, lists and maps are appended
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void mergeFields(M target, M source) {
        for (Class<?> type = source.getClass(); type != MessageBase.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(source);
                    Object current = field.get(target);
                    if (value == null || Objects.equals(value, field.get(defaultInstance))) {
                        continue;
                    }
                    if (value instanceof List && current instanceof List) {
                        List merged = new ArrayList((List) current);
                        merged.addAll((List) value);
                        value = merged;
                    } else if (value instanceof Map && current instanceof Map) {
                        Map merged = current instanceof MapFieldLite ? ((MapFieldLite) current).mutableCopy() : new HashMap((Map) current);
                        merged.putAll((Map) value);
                        value = merged;
                    }
                    field.set(target, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
