/*
 * Click handler that turns repeat mode off, resets the media player to its idle state and asks the
 * activity to start audio again.
 */
package app.ui;

import android.view.View;

import com.van.vishnu.ActivityVishnu;

public class VishnuRepeatOffClickListener implements View.OnClickListener {

    public final ActivityVishnu activity;

    public VishnuRepeatOffClickListener(final ActivityVishnu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityVishnu.setRepeat(activity, false);

        ActivityVishnu.getMediaPlayer(activity).reset();

        activity.playAudio(true);
    }
}
