package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;

/**
 * Stand-in for play-services-base's GoogleApiAvailability (the check for the Google Play services
 * app on the device; only AndroidX builds of -base are usable here). The Play services host here
 * is the device's own location service (see the location stand-ins), so it is available when the
 * device has a LocationManager. Error codes and texts are the real ones of
 * play-services-basement's GoogleApiAvailabilityLight and ConnectionResult.
 */
public class GoogleApiAvailability extends GoogleApiAvailabilityLight {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context) {
        // Unlike the library, which checks the installed Google Play services app, this stub
        // reports SUCCESS whenever the context gives a LocationManager.
        return context.getSystemService(Context.LOCATION_SERVICE) instanceof LocationManager
                ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage(getErrorString(errorCode))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
