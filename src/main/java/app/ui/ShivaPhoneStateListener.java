/*
 * Telephony callback that stops the activity's media player and restores the play icon when a call
 * rings or is in progress; the idle state leaves playback alone.
 */
package app.ui;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.van.lingashtakam.R;
import com.van.vishnu.ActivityShiva;

public class ShivaPhoneStateListener extends PhoneStateListener {

    public final ActivityShiva activity;

    public ShivaPhoneStateListener(final ActivityShiva activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {

        if(state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
            // This is stop() rather than pause, so the player must be prepared again before it can
            // play.
            ActivityShiva.getMediaPlayer(activity).stop();
            ActivityShiva.getPlayButton(activity).setImageResource(R.drawable.play_icon);
        }

        super.onCallStateChanged(state, incomingNumber);

    }
}
