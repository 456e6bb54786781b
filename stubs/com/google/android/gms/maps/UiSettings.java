package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps SDK: the map's on-screen controls, kept as flags.
 */
public final class UiSettings {

    /**
     * These flags are write-only here; the SDK offers is...Enabled getters to read them back.
     */
    private boolean myLocationButtonEnabled = true;
    private boolean mapToolbarEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
