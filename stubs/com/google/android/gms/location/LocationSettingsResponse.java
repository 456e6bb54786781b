/*
 * Unlike the Play services class, this stub holds no location settings states and has no getter
 * for them.
 */
package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' settings check answer: the device's location is on.
 */
public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
