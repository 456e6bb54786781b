package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' pending call result (not in play-services-basement); the
 * app only declares a field of this type.
 */
public abstract class PendingResult<R extends Result> {
}
