package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' location callback: told of each new fix.
 */
public abstract class LocationCallback {

    /**
     * The library's class also has onLocationAvailability, absent here.
     */
    public void onLocationResult(LocationResult result) {
    }
}
