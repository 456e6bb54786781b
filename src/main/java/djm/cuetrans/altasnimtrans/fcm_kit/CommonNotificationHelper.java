/*
 * Builds and posts local system notifications from a title and a message, in two variants.
 * createNotification attaches a tap action that reopens the Dashboard screen with extras and keeps
 * the notification after the tap. foreGroundNotification sets no tap action and auto-cancels. Both
 * use a sound from the app's raw resources and the app icon as the large icon, and on Android 8.0
 * and later they register one high-importance channel before posting. Both post under id 0, so a
 * new notification from either method replaces the one currently shown.
 */
package djm.cuetrans.altasnimtrans.fcm_kit;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.view.Dashboard;

public class CommonNotificationHelper {

    private Context mContext;
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotificationManager;

    /**
     * Both methods use this channel. Once a channel with this ID exists on a device, creating it
     * again does not change its lights or vibration settings, so edits to those calls only reach
     * fresh installs.
     */
    public final static String NOTIFICATION_CHANNEL_ID = "10001";

    public CommonNotificationHelper(Context mContext) {
        this.mContext = mContext;
    }

    public void createNotification(String title, String message) {
        Intent notificationIntent = new Intent(mContext, Dashboard.class);
        notificationIntent.putExtra("is_clicked", true);
        notificationIntent.putExtra("title", title);

        // If Dashboard is already at the top of the task, it receives this intent instead of a new
        // instance being created. Any activities above it are cleared.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 and FLAG_UPDATE_CURRENT reuse one PendingIntent, so its extras are
        // overwritten with the newest title on each call.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Resolves res/raw/notification in this package. Builder sounds only apply below Android
        // 8.0, because from 8.0 the channel's sound is used.
        Uri soundUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/raw/notification");
        mBuilder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
        mBuilder.setSmallIcon(R.drawable.push_3);
        // setAutoCancel(false) keeps the notification in the shade after it is tapped.
        mBuilder.setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(false)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.tl_app_icon))
                .setSound(soundUri)
                .setContentIntent(pendingIntent);
        mNotificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26, so older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = NOTIFICATION_CHANNEL_ID;
            String NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, NOTIFICATION_CHANNEL_NAME, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // Timings in milliseconds alternate between off and on, starting with a 100 ms delay
            // and then 200 ms of vibration.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mBuilder.setChannelId(channelId);
            mNotificationManager.createNotificationChannel(notificationChannel);

        }
        // The fixed id 0 makes each post replace the previous notification instead of stacking.
        mNotificationManager.notify(0, mBuilder.build());

    }

    public void foreGroundNotification(String title, String message) {

        Uri soundUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/raw/notification");
        // This builder is constructed without a channel. The channel is attached below only on 8.0
        // and later, and PRIORITY_DEFAULT takes effect only on older versions.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext)
                .setSmallIcon(R.drawable.push_3)
                .setContentTitle(title)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.tl_app_icon))
                .setSound(soundUri)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setContentText(message);

        NotificationManager mNotificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Registers the same channel ID and settings as createNotification, so whichever method
        // runs first creates the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = NOTIFICATION_CHANNEL_ID;
            String NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, NOTIFICATION_CHANNEL_NAME, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mBuilder.setChannelId(channelId);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        mNotificationManager.notify(0, mBuilder.build());

    }


}
