package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry serves: an ad listener whose
 * onAdFailedToLoad(LoadAdError) is "the ad failed to load".
 */
public abstract class AdListener {

    /**
     * Unlike the SDK's AdListener, which also has onAdLoaded, onAdOpened, onAdClicked and
     * onAdClosed, this has only the failure callback.
     */
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
