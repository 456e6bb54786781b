package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' client (the Google Play services app is not on this device):
 * the location host is in this process, so connect() reports the client connected at once; what
 * the location API hangs on it is undone on disconnect(). The real play-services-basement
 * ConnectionResult is used for failures.
 */
public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final List<Runnable> onDisconnect = new ArrayList<>();
    private boolean connected;

    GoogleApiClient(Context context, List<ConnectionCallbacks> connectionCallbacks) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
    }

    public Context getContext() {
        return context;
    }

    /**
     * In the library connect() returns at once and onConnected arrives later, but this stub calls
     * every callback synchronously before returning.
     */
    public void connect() {
        if (connected) {
            return;
        }
        connected = true;
        for (ConnectionCallbacks callbacks : connectionCallbacks) {
            callbacks.onConnected(null);
        }
    }

    public void disconnect() {
        connected = false;
        for (Runnable undo : onDisconnect) {
            undo.run();
        }
        onDisconnect.clear();
    }

    public boolean isConnected() {
        return connected;
    }

    /** Something to undo when this client disconnects (used by the location API). */
    public void onDisconnect(Runnable undo) {
        onDisconnect.add(undo);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            // The device's location host is always there, so the connection never fails.
            return this;
        }

        /**
         * The Api is ignored, so a client built without addApi still connects.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, connectionCallbacks);
        }
    }
}
