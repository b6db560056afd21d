package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: the initialisation status.
 */
public class InitializationStatus {
}
