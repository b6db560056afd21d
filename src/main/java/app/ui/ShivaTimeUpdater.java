/*
 * Periodic task that reads the player's position, stores it in the activity's static
 * currentPosition, shows it as minutes and seconds, and moves the seek bar to it.
 */
package app.ui;

import com.van.vishnu.ActivityShiva;

import java.util.concurrent.TimeUnit;

public class ShivaTimeUpdater implements Runnable {

    public final ActivityShiva activity;

    public ShivaTimeUpdater(final ActivityShiva activity) {
        this.activity = activity;
    }

    /**
     * Reposts itself every 1000 ms until it is removed from the handler. For example, 125000 ms
     * shows as "2:05".
     */
    @Override
    public void run() {

        ActivityShiva.currentPosition = ActivityShiva.getMediaPlayer(activity).getCurrentPosition();
        // Minutes are not wrapped into hours, so 3600500 ms shows as "60:00". Seconds are the
        // remainder after whole minutes, padded to two digits.
        ActivityShiva.getTimeText(activity).setText(String.format("%d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(ActivityShiva.currentPosition),
                TimeUnit.MILLISECONDS.toSeconds(ActivityShiva.currentPosition) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ActivityShiva.currentPosition))));

        // Progress set from code arrives with fromUser false, so the seek bar listener does not
        // restart playback.
        ActivityShiva.getSeekBar(activity).setProgress(ActivityShiva.currentPosition);
        ActivityShiva.getHandler(activity).postDelayed(this, 1000);
    }
}
