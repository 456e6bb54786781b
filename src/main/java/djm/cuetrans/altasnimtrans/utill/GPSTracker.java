/*
 * Reads the last known location once, in the constructor, and keeps it; a fresher fix needs a new
 * instance.
 */
package djm.cuetrans.altasnimtrans.utill;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position, from the GPS or the network provider.
 */
public class GPSTracker {

    private boolean canGetLocation;
    private double latitude;
    private double longitude;

    /**
     * The caller must already hold location permission, or getLastKnownLocation throws a
     * SecurityException.
     */
    @SuppressLint("MissingPermission")
    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // GPS is tried first, and the network provider only when GPS is off or has no stored fix.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (location == null && locationManager.isProviderEnabled(provider)) {
                location = locationManager.getLastKnownLocation(provider);
            }
        }
        // With no fix from either provider, canGetLocation stays false and both coordinates stay
        // 0.0.
        if (location != null) {
            canGetLocation = true;
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
