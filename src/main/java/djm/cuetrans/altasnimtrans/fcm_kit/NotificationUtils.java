/*
 * Clears the notifications in the status bar through the system NotificationManager; cancelAll
 * removes only the notifications this app posted, not those of other apps.
 */
package djm.cuetrans.altasnimtrans.fcm_kit;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Helpers for the notifications the app posts.
 */
public class NotificationUtils {

    /** Removes all of the app's notifications from the status bar. */
    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}
