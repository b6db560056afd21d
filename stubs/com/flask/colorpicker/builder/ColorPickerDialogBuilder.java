package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Stand-in for the colour picker library, which no registry serves: an AlertDialog offering a few
 * colours. Choosing one tells the on-colour-selected listener, OK hands the chosen colour (the
 * first until another is chosen) to the ColorPickerClickListener, and Cancel goes to its listener.
 */
public class ColorPickerDialogBuilder {

    private static final String[] NAMES = {"White", "Yellow", "Orange", "Green", "Blue"};
    private static final Integer[] COLORS = {Color.WHITE, Color.YELLOW, 0xFFFFCC80, 0xFFA5D6A7,
            0xFF90CAF9};

    private final AlertDialog.Builder builder;
    private OnColorSelectedListener selectedListener;
    private int color = COLORS[0];

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text,
                                                      final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> listener.onClick(dialog, color, COLORS));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text,
                                                      DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        // Unlike the library, whose dialog shows a colour wheel, this builds a plain single-choice
        // list of the five colours, with the first one checked.
        return builder.setSingleChoiceItems(NAMES, 0, (dialog, which) -> {
            color = COLORS[which];
            if (selectedListener != null) {
                selectedListener.onColorSelected(color);
            }
        }).create();
    }
}
