package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.UUID;

/**
 * Stand-in for Firebase instance ids (Firebase is not served for the support library): a
 * registration token made on the device when first asked for and then kept in the stand-in's own
 * preferences file (so it survives restarts), handed out through a real Task. A newly made token
 * goes to the app's messaging service's onNewToken, as the platform does.
 */
public class FirebaseInstanceId {

    private static final String STORE = "com.google.firebase.iid.standin";
    private static final String TOKEN = "token";
    private static FirebaseInstanceId instance;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        SharedPreferences store = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        String token;
        synchronized (this) {
            token = store.getString(TOKEN, null);
            if (token == null) {
                // The token is made on the device from random UUIDs with no network call, while
                // Firebase's servers issue real tokens.
                token = UUID.randomUUID().toString().replace("-", "").substring(0, 11) + ":"
                        + UUID.randomUUID().toString().replace("-", "");
                store.edit().putString(TOKEN, token).commit();
                FirebaseMessagingService.deliverNewToken(context, token);
            }
        }
        final String result = token;
        // The returned task is already complete, while Firebase's completes only after its servers
        // answer.
        return Tasks.forResult(() -> result);
    }

    /** The token this device holds, or null when none was made yet. */
    public String getToken() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getString(TOKEN, null);
    }
}
