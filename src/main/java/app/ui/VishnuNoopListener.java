package app.ui;

import com.van.vishnu.ActivityVishnu;

/**
 * The constructor ignores the activity and the override of a is empty.
 */
public class VishnuNoopListener implements c.b.a.g {

    public VishnuNoopListener(final ActivityVishnu activity) {
    }

    @Override
    public void a(int color) {
    }
}
