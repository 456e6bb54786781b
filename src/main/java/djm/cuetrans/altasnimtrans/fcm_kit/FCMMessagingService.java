/*
 * Handles incoming Firebase Cloud Messaging data messages and token refreshes. For each message it
 * reads title, message and timestamp from the data map. It shows a foreground-style notification
 * plus a local "pushNotification" broadcast when the app is in front, or a tap-to-open
 * notification otherwise. It then stores the message in the local database under the logged-in
 * user's ID. On a new token it records the token and a success flag in the shared preferences file
 * and subscribes to the group topic.
 */
package djm.cuetrans.altasnimtrans.fcm_kit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import djm.cuetrans.altasnimtrans.database.DBHelper;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.utill;

import java.util.concurrent.ExecutionException;

public class FCMMessagingService extends FirebaseMessagingService {
    private final static String TAG = "FCM_MESS_SERVICE";
    String title = null;
    String message = "";
    String timestamp = "";
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Log.d(FCMMessagingService.class.getName(), "Notification Message Arrived Successfully!!");
        // Must be set before insertNotificationInDB, which reads the user ID through this field.
        sharedpreferences = getApplicationContext().getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        // Only the data payload is read. A missing key yields null, which is passed on to the
        // notification and the database as is.
        title = message.getData().get("title");
        this.message = message.getData().get("message");
        timestamp = message.getData().get("timestamp");

        try {

            // get() blocks this thread until the foreground check finishes, then unboxes its
            // Boolean result.
            if (new utill.ForegroundCheckTask().execute(getApplicationContext()).get()) {
                Log.d("APP STATUS", "FOREGROUND");
                new CommonNotificationHelper(FCMMessagingService.this).foreGroundNotification(title, this.message);
                // The local broadcast lets an open screen react to the message at once, carrying
                // the same message and title extras.
                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("message", this.message);
                pushNotification.putExtra("title", title);
                LocalBroadcastManager.getInstance(FCMMessagingService.this).sendBroadcast(pushNotification);
            } else {
                Log.d("APP STATUS", "BACKGROUND");
                new CommonNotificationHelper(FCMMessagingService.this).createNotification(title, this.message);
            }
            // Runs only if the foreground check does not throw. An ExecutionException or
            // InterruptedException skips storing the message.
            insertNotificationInDB(title, this.message, timestamp);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.d("Name", sharedpreferences.getString("LoggedUserID", "noname"));

    }

    @Override
    public void onNewToken(String mToken) {
        sharedpreferences = getApplicationContext().getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        // Each apply() writes asynchronously, and the same keys are written by
        // FcmTokenRegistrationService.
        editor.putBoolean(Constants_ct.FCM_STATUS, true).apply();
        editor.putString(Constants_ct.FCM_TOKEN, mToken).apply();
        FirebaseMessaging.getInstance().subscribeToTopic(Constants_ct.FCM_GROUP_NAME)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d(TAG, "LMS GROUP CREATED");
                    }
                });
    }


    /**
     * Saves the message with 0 as the fourth value and the user ID, falling back to "noname". This
     * is the same key and default the list screen uses, so messages received with no stored user
     * are listed under "noname".
     */
    private void insertNotificationInDB(String title, String message, String notification_timestamp) {
        DBHelper dbHelper = new DBHelper(FCMMessagingService.this);
        dbHelper.insertNotification(title, message, notification_timestamp, 0, sharedpreferences.getString("LoggedUserID", "noname"));
        dbHelper.close();
        Log.d(FCMMessagingService.class.getName(), "Notification Inserted Successfully!!");
    }


}
