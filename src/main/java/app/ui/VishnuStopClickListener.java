/*
 * Click handler that resets the media player if one exists and then has the activity stop
 * playback; stopPlayback is called even when the player is null.
 */
package app.ui;

import android.view.View;

import com.van.vishnu.ActivityVishnu;

public class VishnuStopClickListener implements View.OnClickListener {

    public final ActivityVishnu activity;

    public VishnuStopClickListener(final ActivityVishnu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(ActivityVishnu.getMediaPlayer(activity) != null) {
            ActivityVishnu.getMediaPlayer(activity).reset();
        }

        activity.stopPlayback();
    }
}
