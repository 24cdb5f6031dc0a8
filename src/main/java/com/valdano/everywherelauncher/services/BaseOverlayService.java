/*
 * Base service that keeps an overlay alive by pinning itself to the foreground with a notification
 * that subclasses supply by overriding createNotification. The first non-null notification makes
 * the service foreground and records its id. Later ones with a positive id are posted through the
 * notification manager, replacing any notification with the same id. stopOverlay clears the
 * foreground state, so the next startOverlay pins again.
 */
package com.valdano.everywherelauncher.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BaseOverlayService extends Service {

    protected boolean isForeground;
    protected boolean keepNotificationOnStop;
    protected int foregroundId;

    public BaseOverlayService() {

        isForeground = false;
        keepNotificationOnStop = false;
        foregroundId = 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * With the base createNotification returning null, nothing is shown until a subclass overrides
     * it.
     */
    public void startOverlay(int id, boolean isForegroundRequired) {

        // Create the notification to be used when pinned to foreground
        Notification notification = createNotification(id);
        showNotification(id, notification, isForegroundRequired);
    }

    public void showNotification(int id, Notification notification, boolean isForegroundRequired) {

        // Example: startOverlay(5, ...) pins the service with id 5. A second call with id 5 takes
        // the else branch and updates the visible notification in place; a later call with id 0 is
        // skipped.
        if ((!isForeground) && notification != null) {
            isForeground = true;
            foregroundId = id;
            keepNotificationOnStop = isForegroundRequired;
            super.startForeground(id, notification);
        } else if ((id > 0) && notification != null) {
            NotificationManager mng = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mng.notify(id, notification);
        }
    }

    protected Notification createNotification(int id) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, calling this
        // again with a null intent.
        return START_STICKY;
    }

    public void stopOverlay(boolean removeNotification) {

        isForeground = false;
        foregroundId = 0;

        // removeNotification decides whether the foreground notification is removed together with
        // the foreground status.
        super.stopForeground(removeNotification);
    }

}
