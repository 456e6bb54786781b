package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps SDK: told when a map fragment's map is ready.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
