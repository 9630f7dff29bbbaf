// Stand-in for the push adapter's message wrapper: a firebase-messaging RemoteMessage (gInstance).
package org.xms.f.messaging;

import java.util.Map;

public class RemoteMessage {
    private final com.google.firebase.messaging.RemoteMessage gInstance;

    public RemoteMessage(com.google.firebase.messaging.RemoteMessage gInstance) {
        this.gInstance = gInstance;
    }

    public Object getGInstance() {
        return gInstance;
    }

    /** the HMS message: none on the GMS side */
    public Object getHInstance() {
        return null;
    }

    public Map<String, String> getData() {
        return gInstance.getData();
    }

    public Notification getNotification() {
        com.google.firebase.messaging.RemoteMessage.Notification notification = gInstance.getNotification();
        return notification == null ? null : new Notification(notification.getTitle(), notification.getBody());
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
