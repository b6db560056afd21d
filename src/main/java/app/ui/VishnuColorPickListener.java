/*
 * Color picker callback that applies the chosen color as the background of the activity's subtitle
 * view; the array of all colors offered by the picker is ignored.
 */
package app.ui;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.van.vishnu.ActivityVishnu;

public class VishnuColorPickListener implements ColorPickerClickListener {

    public final ActivityVishnu activity;

    public VishnuColorPickListener(final ActivityVishnu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int color, Integer[] allColors) {
        ActivityVishnu.getSubtitleView(activity).setBackgroundColor(color);
    }
}
