package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in for Google Play services' location listener (play-services-location talks only to the
 * Google Play services app, which is not on this device).
 */
public interface LocationListener {
    void onLocationChanged(Location location);
}
