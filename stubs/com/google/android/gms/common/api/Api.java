package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' API key type (not in play-services-basement): names a
 * service a GoogleApiClient is built with.
 */
public final class Api {

    private final String name;

    /**
     * The library's Api constructor also takes a client builder and key.
     */
    public Api(String name) {
        this.name = name;
    }
}
