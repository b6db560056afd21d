package app.ui;

import com.van.vishnu.ActivityVishnu;

/**
 * The constructor ignores the activity and the override of a is empty.
 */
public class VishnuAdListener extends c.c.b.b.a.c_2 {

    public VishnuAdListener(final ActivityVishnu activity) {
    }

    @Override
    public void a(c.c.b.b.a.j adError) {
    }
}
