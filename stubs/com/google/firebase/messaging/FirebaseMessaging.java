package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Firebase messaging (Firebase is not served for the support library): keeps the
 * topics the device subscribed to in the stand-in's own preferences file, so they survive
 * restarts, and is where a message sent to a topic or to this device's token arrives:
 * deliverToTopic and deliverToToken play the platform handing it to the app's messaging service.
 */
public class FirebaseMessaging {

    private static final String STORE = "com.google.firebase.messaging.standin";
    private static final String TOPICS = "topics";
    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    private static SharedPreferences store() {
        return FirebaseApp.getInstance().getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    /**
     * This stub keeps any topic string and makes no server call, while Firebase rejects names
     * outside its allowed pattern and completes the task only after its server answers.
     */
    public synchronized Task<Void> subscribeToTopic(String topic) {
        Set<String> topics = new HashSet<>(store().getStringSet(TOPICS, Collections.<String>emptySet()));
        topics.add(topic);
        store().edit().putStringSet(TOPICS, topics).commit();
        return Tasks.forResult(null);
    }

    /**
     * Sends a data message (keys and values as the sender gives them) to a topic. A device that
     * subscribed to it gets the message in its messaging service's onMessageReceived, off the main
     * thread; the task's result tells whether it was delivered.
     */
    public Task<Boolean> deliverToTopic(String topic, final Map<String, String> data) {
        synchronized (this) {
            // This stub has no server fan-out: only this device's own subscription decides whether
            // the message is delivered.
            if (!store().getStringSet(TOPICS, Collections.<String>emptySet()).contains(topic)) {
                return Tasks.forResult(false);
            }
        }
        return FirebaseMessagingService.deliver(FirebaseApp.getInstance().getApplicationContext(),
                service -> service.onMessageReceived(new RemoteMessage(data)));
    }

    /**
     * Sends a data message to a device token (the stand-in server's /fcm/send hands it here): this
     * device gets it, as above, if it holds that token; the task's result tells whether it did.
     */
    public Task<Boolean> deliverToToken(String token, final Map<String, String> data) {
        if (!token.equals(FirebaseInstanceId.getInstance().getToken())) {
            return Tasks.forResult(false);
        }
        return FirebaseMessagingService.deliver(FirebaseApp.getInstance().getApplicationContext(),
                service -> service.onMessageReceived(new RemoteMessage(data)));
    }
}
