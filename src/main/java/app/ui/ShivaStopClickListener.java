/*
 * Click handler that resets the media player if one exists and then has the activity stop
 * playback; stopPlayback is called even when the player is null.
 */
package app.ui;

import android.view.View;

import com.van.vishnu.ActivityShiva;

public class ShivaStopClickListener implements View.OnClickListener {

    public final ActivityShiva activity;

    public ShivaStopClickListener(final ActivityShiva activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(ActivityShiva.getMediaPlayer(activity) != null) {
            ActivityShiva.getMediaPlayer(activity).reset();
        }

        activity.stopPlayback();
    }
}
