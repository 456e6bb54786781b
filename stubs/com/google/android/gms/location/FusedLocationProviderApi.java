package com.google.android.gms.location;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google Play services' fused location API used through a GoogleApiClient: the last
 * fix and updates come from the device's LocationManager (see LocationHost); the fix already known
 * is handed over at once, as the connected client has it at hand; updates stop when the client
 * disconnects.
 */
public class FusedLocationProviderApi {

    public Location getLastLocation(GoogleApiClient client) {
        return LocationHost.lastLocation(client.getContext());
    }

    /**
     * Returns nothing here, where the library returns a PendingResult of Status.
     */
    public void requestLocationUpdates(final GoogleApiClient client, LocationRequest request, LocationListener listener) {
        final android.location.LocationListener deviceListener =
                LocationHost.request(client.getContext(), request, listener, Looper.getMainLooper(), true);
        client.onDisconnect(() -> LocationHost.remove(client.getContext(), deviceListener));
    }
}
