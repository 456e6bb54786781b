package com.google.android.gms.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play services' fused location client: updates for a LocationCallback come
 * from the device's LocationManager (see LocationHost). Its answers are the real
 * play-services-tasks Task.
 */
public class FusedLocationProviderClient {

    private final Context context;
    private final Map<LocationCallback, android.location.LocationListener> requests = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        requests.put(callback, LocationHost.request(context, request,
                location -> callback.onLocationResult(new LocationResult(location)),
                looper != null ? looper : Looper.getMainLooper(), false));
        // The Task here is already complete; the library's completes only after Play services has
        // taken the request.
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        android.location.LocationListener deviceListener = requests.remove(callback);
        if (deviceListener != null) {
            LocationHost.remove(context, deviceListener);
        }
        return Tasks.forResult(null);
    }
}
