/*
 * Click handler that turns repeat mode on, resets the media player to its idle state and asks the
 * activity to start audio again.
 */
package app.ui;

import android.view.View;

import com.van.vishnu.ActivityShiva;

public class ShivaRepeatOnClickListener implements View.OnClickListener {

    public final ActivityShiva activity;

    public ShivaRepeatOnClickListener(final ActivityShiva activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityShiva.setRepeat(activity, true);

        ActivityShiva.getMediaPlayer(activity).reset();

        activity.playAudio(true);

    }
}
