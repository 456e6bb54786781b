package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Play services app's fused location provider: hands location requests
 * on to the device's android.location.LocationManager (its GPS and network providers), so the
 * device's position (Robolectric's location shadow under test) is what the app receives.
 */
final class LocationHost {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private LocationHost() {
    }

    static LocationManager manager(Context context) {
        return (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Whether any provider the fused provider draws on is on. */
    static boolean anyEnabled(Context context) {
        LocationManager manager = manager(context);
        for (String provider : PROVIDERS) {
            if (manager.isProviderEnabled(provider)) {
                return true;
            }
        }
        return false;
    }

    /** The newest fix any provider knows, or null. */
    @SuppressLint("MissingPermission")
    static Location lastLocation(Context context) {
        LocationManager manager = manager(context);
        Location best = null;
        for (String provider : PROVIDERS) {
            Location location = manager.isProviderEnabled(provider) ? manager.getLastKnownLocation(provider) : null;
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * Asks every enabled provider for fixes at the request's fastest rate and displacement; each
     * fix goes to the listener on the looper. As the fused provider does, the newest fix already
     * known is handed over first: at once when immediate, else posted to the looper. Returns the
     * device listener, to remove later.
     */
    @SuppressLint("MissingPermission")
    static android.location.LocationListener request(Context context, LocationRequest request,
                                                     final LocationListener listener, Looper looper,
                                                     boolean immediate) {
        android.location.LocationListener deviceListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }
        };
        final Location last = lastLocation(context);
        if (last != null && immediate) {
            listener.onLocationChanged(last);
        } else if (last != null) {
            new Handler(looper).post(() -> listener.onLocationChanged(last));
        }
        LocationManager manager = manager(context);
        // Priority and interval are ignored: every enabled provider is asked at the fastest
        // interval, whereas the fused provider picks its sources by priority and paces fixes by
        // interval.
        for (String provider : enabled(manager, request)) {
            manager.requestLocationUpdates(provider, request.getFastestInterval(),
                    request.getSmallestDisplacement(), deviceListener, looper);
        }
        return deviceListener;
    }

    static void remove(Context context, android.location.LocationListener deviceListener) {
        manager(context).removeUpdates(deviceListener);
    }

    /**
     * The request argument is not used; only whether each provider is on decides the list.
     */
    private static List<String> enabled(LocationManager manager, LocationRequest request) {
        List<String> providers = new ArrayList<>();
        for (String provider : PROVIDERS) {
            if (manager.isProviderEnabled(provider)) {
                providers.add(provider);
            }
        }
        return providers;
    }
}
