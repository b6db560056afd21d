package app.ui;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.TimedText;

import com.van.lingashtakam.R;
import com.van.vishnu.ActivityVishnu;

/**
 * Applies one TimedText to the subtitle view and resets the text color and bold font on every run.
 */
public class VishnuSubtitleUpdater implements Runnable {

    public final MediaPlayer player;
    public final TimedText text;
    public final ActivityVishnu activity;

    public VishnuSubtitleUpdater(final ActivityVishnu activity, final MediaPlayer player,
                                  final TimedText text) {
        this.activity = activity;
        this.player = player;
        this.text = text;
    }

    /**
     * Loads the font from assets on every run, so "Roboto-Bold.ttf" must exist under assets.
     */
    @Override
    public void run() {

        // Getting the current playing time in seconds
        int currentSec = player.getCurrentPosition() / 1000;

        // Setting the text value of the subtitle
        ActivityVishnu.getSubtitleView(activity).setText(text.getText());

        // Setting the text color
        ActivityVishnu.getSubtitleView(activity).setTextColor(activity.getResources().getColor(R.color.text_color));

        // Creating font to apply to the subtitle
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "Roboto-Bold.ttf");

        // Applying the font
        ActivityVishnu.getSubtitleView(activity).setTypeface(typeface);
    }
}
