package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase's messaging service (Firebase is not served for the support library):
 * the app's subclass receives data messages and new tokens. The platform's side of a delivery is
 * here too: the app's service is found through its MESSAGING_EVENT intent filter in the manifest,
 * created, and handed the event on the service's own worker thread, off the main thread.
 */
public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    private static final String TAG = "FirebaseMessaging";
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Firebase-Messaging-Intent-Handle");
        thread.setDaemon(true);
        return thread;
    });

    /** What the platform hands to the app's service. */
    interface Event {
        void handTo(FirebaseMessagingService service);
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Hands a newly made registration token to the app's messaging service (FirebaseInstanceId). */
    public static Task<Boolean> deliverNewToken(Context context, final String token) {
        return deliver(context, service -> service.onNewToken(token));
    }

    /**
     * Delivers an event to the app's messaging service; the task's result tells whether the
     * manifest declares one.
     */
    static Task<Boolean> deliver(Context context, final Event event) {
        final Context app = context.getApplicationContext();
        final TaskCompletionSource<Boolean> delivered = new TaskCompletionSource<>();
        worker.execute(() -> {
            try {
                Intent filter = new Intent(ACTION_MESSAGING_EVENT).setPackage(app.getPackageName());
                List<ResolveInfo> services = app.getPackageManager().queryIntentServices(filter, 0);
                if (services.isEmpty()) {
                    Log.w(TAG, "no service declares " + ACTION_MESSAGING_EVENT);
                    delivered.setResult(false);
                    return;
                }
                // A fresh service instance is made and destroyed for every event, while the
                // platform keeps one running service across many messages, so fields do not last
                // between deliveries here.
                FirebaseMessagingService service = (FirebaseMessagingService) Class
                        .forName(services.get(0).serviceInfo.name, true, app.getClassLoader()).newInstance();
                service.attachBaseContext(app);
                service.onCreate();
                try {
                    event.handTo(service);
                } finally {
                    service.onDestroy();
                }
                delivered.setResult(true);
            } catch (Exception e) {
                Log.e(TAG, "delivery failed", e);
                delivered.setException(e);
            }
        });
        return delivered.getTask();
    }
}
