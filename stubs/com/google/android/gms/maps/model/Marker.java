package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for the Google Maps SDK: a marker the map keeps; remove() takes it off the map.
 */
public final class Marker {

    private final MarkerOptions options;
    private final List<Marker> owner;
    private String snippet;

    /** Made by the map that keeps it in the given list. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.options = options;
        this.owner = owner;
    }

    public LatLng getPosition() {
        // The position is read live from the options, so editing them later moves this marker,
        // while the SDK's marker does not move.
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void remove() {
        owner.remove(this);
    }
}
