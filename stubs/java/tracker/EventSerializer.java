// Stand-in for the Criteo Events SDK's event serializer (SDK not served): event times as ISO 8601 in UTC, and the
// custom parameters of an event put into its JSON.
package tracker;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class EventSerializer {
    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    public static void addExtras(EventBuilder builder, JSONObject event) throws JSONException {
        for (Map.Entry<String, CustomParam> entry : builder.customParams.entrySet()) {
            event.put(entry.getKey(), entry.getValue().value);
        }
    }
}
