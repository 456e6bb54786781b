package com.google.android.gms.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Play services' settings check result (the GoogleApiClient form); the app
 * only declares a field of it.
 */
public final class LocationSettingsResult implements Result {

    /**
     * Only the status is kept; the Play services result also gives getLocationSettingsStates.
     */
    private final Status status;

    LocationSettingsResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
