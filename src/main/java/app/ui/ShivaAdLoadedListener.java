package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.van.vishnu.ActivityShiva;

/**
 * The constructor ignores the activity and the override of onInitializationComplete is empty.
 */
public class ShivaAdLoadedListener implements OnInitializationCompleteListener {

    public ShivaAdLoadedListener(final ActivityShiva activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
