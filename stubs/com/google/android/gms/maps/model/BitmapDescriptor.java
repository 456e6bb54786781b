package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK: a marker icon, either a drawable resource or a default pin
 * of a hue.
 */
public final class BitmapDescriptor {

    private final int resourceId;
    private final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }

    /** The drawable resource id, or 0 for a default pin. */
    public int getResourceId() {
        // This getter is not in the SDK's BitmapDescriptor.
        return resourceId;
    }
}
