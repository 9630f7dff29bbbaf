/*
 * Posts the stored notification under the stored id through the NotificationManager taken from the
 * foreground service when run. Posting again with an id that is already shown replaces that
 * notification instead of adding a second one.
 */
package app.foreground.runnables;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotifyNotificationRunnable implements Runnable {
    public final SystemForegroundService service;

    public final int id;

    public final Notification notification;

    public NotifyNotificationRunnable(SystemForegroundService service, int id, Notification notification) {
        this.service = service;
        this.id = id;
        this.notification = notification;
    }

    @Override
    public final void run() {
        ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }
}
