/*
 * Color picker callback that applies the chosen color as the background of the activity's subtitle
 * view; the array of all picker colors is ignored.
 */
package app.ui;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.van.vishnu.ActivityShiva;

public class ShivaColorPickListener implements ColorPickerClickListener {

    public final ActivityShiva activity;

    public ShivaColorPickListener(final ActivityShiva activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int color, Integer[] allColors) {
        ActivityShiva.getSubtitleView(activity).setBackgroundColor(color);
    }
}
