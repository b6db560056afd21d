package app.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.van.vishnu.ActivityShiva;

/**
 * The constructor ignores the activity and the override of onAdFailedToLoad is empty.
 */
public class ShivaAdListener extends AdListener {

    public ShivaAdListener(final ActivityShiva activity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
