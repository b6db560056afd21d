/*
 * Seek bar listener that acts only on user drags and restarts playback at the dragged position. It
 * stores that position in the activity's static currentPosition, resets the player and has the
 * activity start audio again. It then seeks to the position, syncs the bar and starts the player.
 * Changes made by code, such as the time updater's setProgress, fail the fromUser check and are
 * ignored. Touch start and stop are only logged.
 */
package app.ui;

import android.telephony.PhoneStateListener;
import android.util.Log;
import android.widget.SeekBar;

import com.van.vishnu.ActivityShiva;

public class ShivaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final ActivityShiva activity;

    public ShivaSeekBarListener(final ActivityShiva activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (ActivityShiva.getMediaPlayer(activity) != null) {
            if (fromUser) {
                Log.d("seekchangedinsidechange", String.valueOf(progress) + "s="
                        + ActivityShiva.getMediaPlayer(activity).getCurrentPosition());

                // The progress value is used as milliseconds, the same unit the time updater
                // writes into the bar; for example, dragging to 90000 seeks to 1:30.
                ActivityShiva.currentPosition = progress;
                // Seeks to the start before the reset.
                ActivityShiva.getMediaPlayer(activity).seekTo(0);
                // Any exception from reset or playAudio is swallowed, so the seek and start below
                // still run.
                try {
                    ActivityShiva.getMediaPlayer(activity).reset();

                    activity.playAudio(true);

                } catch (Exception e) {

                }
                ActivityShiva.getMediaPlayer(activity).seekTo(ActivityShiva.currentPosition);
                ActivityShiva.getSeekBar(activity).setProgress(ActivityShiva.currentPosition);

                // Repeat on or off, playback goes on from the chosen position and the phone listener
                // stays registered.
                if (ActivityShiva.isRepeat(activity)) {
                    ActivityShiva.getMediaPlayer(activity).start();
                } else {
                    ActivityShiva.getMediaPlayer(activity).start();
                    // The call-state listener is registered again here only when repeat is off.
                    activity.telephonyManager.listen(ActivityShiva.getPhoneStateListener(activity), PhoneStateListener.LISTEN_CALL_STATE);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.d("seekchangstart", "started");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.d("seekchangstop", "stopped");
    }
}
