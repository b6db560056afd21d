package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * Stand-in for the colour picker library, which no registry serves: gets the chosen colour on OK.
 */
public interface ColorPickerClickListener {

    void onClick(DialogInterface dialog, int color, Integer[] allColors);
}
