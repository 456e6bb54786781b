package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in for Google Play services' location result: the fix handed to a LocationCallback.
 */
public final class LocationResult {

    /**
     * Holds one fix, where the library's result holds a list read through getLocations.
     */
    private final Location location;

    LocationResult(Location location) {
        this.location = location;
    }

    public Location getLastLocation() {
        return location;
    }
}
