/*
 * Stand-in for the HMS Toolkit's generated push adapter service (GMS/HMS), which is not published:
 * the GMS side only, handing on to firebase-messaging's FirebaseMessagingService.
 */
package org.xms.f.messaging;

public class ExtensionMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    @Override
    public void onMessageReceived(com.google.firebase.messaging.RemoteMessage message) {
        onMessageReceived(new RemoteMessage(message));
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public void onNewToken(String token) {
    }
}
