package app.ui;

import com.van.vishnu.ActivityShiva;

/**
 * The constructor ignores the activity and the override of a is empty.
 */
public class ShivaAdLoadedListener implements c.c.b.b.a.d.c_2 {

    public ShivaAdLoadedListener(final ActivityShiva activity) {
    }

    @Override
    public void a(c.c.b.b.a.d.b_2 rewardItem) {
    }
}
