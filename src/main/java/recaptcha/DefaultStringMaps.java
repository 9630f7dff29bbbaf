/*
 * Shared MapEntryLite prototype for protobuf map fields whose keys and values are both strings.
 */
package recaptcha;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat.FieldType;

public final class DefaultStringMaps {
    public static final MapEntryLite<String, String> defaultStrings = MapEntryLite.newDefaultInstance(FieldType.STRING, "", FieldType.STRING, "");
}
