/*
 * Periodic task that reads the player's position, stores it in the activity's static
 * currentPosition, shows it as minutes and seconds, and moves the seek bar to it.
 */
package app.ui;

import com.van.vishnu.ActivityVishnu;

import java.util.concurrent.TimeUnit;

public class VishnuTimeUpdater implements Runnable {

    public final ActivityVishnu activity;

    public VishnuTimeUpdater(final ActivityVishnu activity) {
        this.activity = activity;
    }

    /**
     * Reposts itself every 1000 ms until it is removed from the handler. For example, 125000 ms
     * shows as "2:05".
     */
    @Override
    public void run() {

        ActivityVishnu.currentPosition = ActivityVishnu.getMediaPlayer(activity).getCurrentPosition();
        // Minutes are not wrapped into hours, so 3600500 ms shows as "60:00". Seconds are the
        // remainder after whole minutes, padded to two digits, so 59999 ms shows as "0:59".
        ActivityVishnu.getTimeText(activity).setText(String.format("%d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(ActivityVishnu.currentPosition),
                TimeUnit.MILLISECONDS.toSeconds(ActivityVishnu.currentPosition) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ActivityVishnu.currentPosition))));

        // Progress set from code arrives with fromUser false, so the seek bar listener does not
        // restart playback.
        ActivityVishnu.getSeekBar(activity).setProgress(ActivityVishnu.currentPosition);
        ActivityVishnu.getHandler(activity).postDelayed(this, 1000);
    }
}
