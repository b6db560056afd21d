package com.flask.colorpicker;

/**
 * Stand-in for the colour picker library, which no registry serves: onColorSelected(int) gets each
 * colour as it is chosen.
 */
public interface OnColorSelectedListener {

    void onColorSelected(int color);
}
