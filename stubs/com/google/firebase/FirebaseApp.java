package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for FirebaseApp (Firebase is not served for the support library): gives the other
 * Firebase stand-ins the context of the application running in this process.
 */
public class FirebaseApp {

    private static FirebaseApp instance;
    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** The app of the application now running in this process (a new one after a restart). */
    public static synchronized FirebaseApp getInstance() {
        // This stub needs no initializeApp call, while real Firebase throws IllegalStateException
        // when the default app was never initialized.
        Context running = runningApplication();
        if (instance == null || instance.applicationContext != running) {
            instance = new FirebaseApp(running);
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    private static Context runningApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application is running", e);
        }
    }
}
