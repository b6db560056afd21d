/*
 * Click handler that turns repeat mode off, resets the media player to its idle state and asks the
 * activity to start audio again.
 */
package app.ui;

import android.view.View;

import com.van.vishnu.ActivityShiva;

public class ShivaRepeatOffClickListener implements View.OnClickListener {

    public final ActivityShiva activity;

    public ShivaRepeatOffClickListener(final ActivityShiva activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityShiva.setRepeat(activity, false);

        ActivityShiva.getMediaPlayer(activity).reset();

        activity.playAudio(true);
    }
}
