package com.google.firebase.iid;

/**
 * Stand-in for Firebase's instance id result (Firebase is not served for the support library):
 * the device's registration token.
 */
public interface InstanceIdResult {

    /**
     * Firebase's result also has getId, which this stub lacks.
     */
    String getToken();
}
