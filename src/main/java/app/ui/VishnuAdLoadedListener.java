package app.ui;

import com.van.vishnu.ActivityVishnu;

/**
 * The constructor ignores the activity and the override of a is empty.
 */
public class VishnuAdLoadedListener implements c.c.b.b.a.d.c_2 {

    public VishnuAdLoadedListener(final ActivityVishnu activity) {
    }

    @Override
    public void a(c.c.b.b.a.d.b_2 rewardItem) {
    }
}
