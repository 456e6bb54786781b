package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK: a circle (centre, radius in metres, colours).
 */
public final class CircleOptions {

    private LatLng center;
    private double radius;
    /**
     * These fields default to zero here, while the SDK's CircleOptions defaults to stroke width 10
     * and a black stroke.
     */
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public CircleOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }
}
