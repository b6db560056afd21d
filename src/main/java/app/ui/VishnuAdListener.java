package app.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.van.vishnu.ActivityVishnu;

/**
 * The constructor ignores the activity and the override of onAdFailedToLoad is empty.
 */
public class VishnuAdListener extends AdListener {

    public VishnuAdListener(final ActivityVishnu activity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
