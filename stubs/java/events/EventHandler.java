// Stand-in for the Emarsys SDK's push event handler: called with an event's name and JSON.
package events;

import android.content.Context;

import org.json.JSONObject;

public interface EventHandler {
    void onEvent(Context context, String eventName, JSONObject jsonObject);
}
