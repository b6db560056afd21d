/*
 * Native ad callback that stores a non-null ad on the activity, inflates the native ad layout, has
 * the activity fill that view from the ad, and puts the view into the ad container.
 */
package app.ui;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.van.lingashtakam.R;
import com.van.vishnu.ActivityVishnu;

public class VishnuNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final ActivityVishnu activity;

    public VishnuNativeAdListener(final ActivityVishnu activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        if (unifiedNativeAd != null) {
            ActivityVishnu.setNativeAd(activity, unifiedNativeAd);
        }

        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout, null);
        ActivityVishnu.populateNativeAdView(activity, unifiedNativeAd, adView);
        // Clearing the old children first keeps only one ad view in the container when ads load
        // more than once.
        ActivityVishnu.getAdContainer(activity).removeAllViews();
        ActivityVishnu.getAdContainer(activity).addView(adView);
    }


}
