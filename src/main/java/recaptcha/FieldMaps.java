/*
 * Holds one shared map-entry default for string keys mapped to EntryValue messages, built with an
 * empty key and EntryValue's default.
 */
package recaptcha;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat.FieldType;

public final class FieldMaps
{

    public static final MapEntryLite<String, EntryValue> FIELD_MAP;

    static
    {
        FIELD_MAP = MapEntryLite.newDefaultInstance(FieldType.STRING, "", FieldType.MESSAGE, EntryValue.getDefaultInstance());
    }
}
