package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.van.vishnu.ActivityVishnu;

/**
 * The constructor ignores the activity and the override of onInitializationComplete is empty.
 */
public class VishnuAdLoadedListener implements OnInitializationCompleteListener {

    public VishnuAdLoadedListener(final ActivityVishnu activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
