/*
 * Telephony callback that stops the activity's media player and restores the play icon on its play
 * button when a call rings or is in progress; the idle state leaves playback alone.
 */
package app.ui;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.van.lingashtakam.R;
import com.van.vishnu.ActivityLakshmi;

public class LakshmiPhoneStateListener extends PhoneStateListener {

    public final ActivityLakshmi activity;

    public LakshmiPhoneStateListener(final ActivityLakshmi activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {

        if(state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
            // This is stop() rather than pause, so the player must be prepared again before it can
            // play.
            ActivityLakshmi.getMediaPlayer(activity).stop();
            ActivityLakshmi.getPlayButton(activity).setImageResource(R.drawable.play_icon);
        }

        super.onCallStateChanged(state, incomingNumber);

    }
}
