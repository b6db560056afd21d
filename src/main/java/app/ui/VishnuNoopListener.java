package app.ui;

import com.flask.colorpicker.OnColorSelectedListener;
import com.van.vishnu.ActivityVishnu;

/**
 * The constructor ignores the activity and the override of onColorSelected is empty.
 */
public class VishnuNoopListener implements OnColorSelectedListener {

    public VishnuNoopListener(final ActivityVishnu activity) {
    }

    @Override
    public void onColorSelected(int color) {
    }
}
