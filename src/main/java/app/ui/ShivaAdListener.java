package app.ui;

import com.van.vishnu.ActivityShiva;

/**
 * The constructor ignores the activity and the override of a is empty.
 */
public class ShivaAdListener extends c.c.b.b.a.c_2 {

    public ShivaAdListener(final ActivityShiva activity) {
    }

    @Override
    public void a(c.c.b.b.a.j adError) {
    }
}
