package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps SDK's map (a renderer, which cannot be had here): it keeps the
 * markers, circles, polygons, lines, map type and camera it is given, and tells its camera-idle
 * listener of camera moves. Nothing is drawn.
 */
public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<CircleOptions> circles = new ArrayList<>();
    private final List<PolygonOptions> polygons = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /**
     * Like addPolygon and addPolyline, this returns the options object itself, while the SDK
     * returns a Circle, Polygon or Polyline.
     */
    public CircleOptions addCircle(CircleOptions options) {
        circles.add(options);
        return options;
    }

    public PolygonOptions addPolygon(PolygonOptions options) {
        polygons.add(options);
        return options;
    }

    public PolylineOptions addPolyline(PolylineOptions options) {
        polylines.add(options);
        return options;
    }

    public void clear() {
        markers.clear();
        circles.clear();
        polygons.clear();
        polylines.clear();
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /**
     * This stub makes no permission check, while the SDK throws a SecurityException when location
     * permission is not granted.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        cameraSettled();
    }

    /**
     * The camera jumps at once with no animation, and onCameraIdle follows as it does after
     * moveCamera.
     */
    public void animateCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        cameraSettled();
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    /**
     * The marker click and map click listeners are only stored and never called, since nothing
     * here is tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /**
     * This getter, like getPolygons and getPolylines, is not in the SDK's GoogleMap.
     */
    public List<Marker> getMarkers() {
        return markers;
    }

    public List<PolygonOptions> getPolygons() {
        return polygons;
    }

    public List<PolylineOptions> getPolylines() {
        return polylines;
    }

    private void cameraSettled() {
        handler.post(() -> {
            if (onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
        });
    }
}
