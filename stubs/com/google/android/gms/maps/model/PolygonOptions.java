package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps SDK: a polygon (its corner points and colours).
 */
public final class PolygonOptions {

    private final List<LatLng> points = new ArrayList<>();
    /**
     * These fields default to zero here, while the SDK defaults to stroke width 10 and a black
     * stroke.
     */
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;

    public PolygonOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolygonOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public PolygonOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public PolygonOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }
}
