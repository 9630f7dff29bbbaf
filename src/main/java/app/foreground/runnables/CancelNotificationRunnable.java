/*
 * Cancels the notification with the stored id through the system NotificationManager taken from
 * the foreground service, packaged as a Runnable so the cancel happens whenever it is run.
 */
package app.foreground.runnables;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.impl.foreground.SystemForegroundService;

public final class CancelNotificationRunnable implements Runnable {
    public final SystemForegroundService service;

    public final int id;

    public CancelNotificationRunnable(SystemForegroundService service, int id) {
        this.service = service;
        this.id = id;
    }

    @Override
    public final void run() {
        ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }
}
