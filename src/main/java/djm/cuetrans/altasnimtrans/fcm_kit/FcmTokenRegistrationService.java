/*
 * Subscribes the device to the group topic and fetches the current Firebase instance ID token on a
 * background intent-service thread. The outcome is recorded in the shared preferences file. Both
 * calls are asynchronous, so onHandleIntent returns right after attaching listeners, and the
 * preference writes happen later in the callbacks through the editor field.
 */
package djm.cuetrans.altasnimtrans.fcm_kit;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import djm.cuetrans.altasnimtrans.utill.Constants_ct;

public class FcmTokenRegistrationService extends IntentService {
    private static final String TAG = "FCM REGISTER";
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;

    /**
     * The name is used for the service's worker thread.
     */
    public FcmTokenRegistrationService() {
        super("FcmTokenRegistrationService");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        // The result of the subscription is only logged on success; a failure is neither reported
        // nor retried here.
        FirebaseMessaging.getInstance().subscribeToTopic(Constants_ct.FCM_GROUP_NAME)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d(TAG, "LMS GROUP CREATED");
                    }
                });
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {

                        // On failure only the status flag is set to false. Any token stored
                        // earlier stays in preferences.
                        if (!task.isSuccessful()) {
                            Log.d(TAG, "Firebase getInstanceId failed " + task.getException());
                            editor.putBoolean(Constants_ct.FCM_STATUS, false).apply();
                            return;
                        }
                        String fcmRegistrationToken = task.getResult().getToken();
                        Log.d(TAG, "Firebase registration token received");
                        // On success the flag and the token are written as two separate
                        // asynchronous applies.
                        editor.putBoolean(Constants_ct.FCM_STATUS, true).apply();
                        editor.putString(Constants_ct.FCM_TOKEN, fcmRegistrationToken).apply();


                    }
                });
    }

}
