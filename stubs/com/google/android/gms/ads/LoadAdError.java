package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: an ad's load error.
 */
public class LoadAdError {
}
