package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps SDK: a line through points (width, colour).
 */
public final class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();
    /**
     * These fields default to zero here, while the SDK defaults to width 10 and black.
     */
    private float width;
    private int color;

    public PolylineOptions addAll(Iterable<LatLng> morePoints) {
        for (LatLng point : morePoints) {
            points.add(point);
        }
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
