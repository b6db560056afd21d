/*
 * Checks the playback controls of the song screens under Robolectric. Each test starts screens
 * through Host and gets their MediaPlayer through Host.player. Clicks go to the real views, and
 * call states go through the ShadowTelephonyManager to whatever PhoneStateListener the screen
 * registered. The helpers advance the main looper's fake clock and fire the seek bar's listener
 * directly, so timing and seeking need no real time.
 */
package com.van.vishnu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.van.lingashtakam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * getCreatedFromResId gives the resource id the button's drawable was loaded from, so it can
     * be compared with R.drawable.play_icon or pause_icon.
     */
    private static int icon(Activity screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.play_button)).getDrawable()).getCreatedFromResId();
    }

    private static ShadowTelephonyManager telephony(Activity screen) {
        // setCallState on this shadow notifies the listeners the screen registered for call state.
        return shadowOf((TelephonyManager) screen.getSystemService(Activity.TELEPHONY_SERVICE));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * idleFor moves the fake clock forward and runs tasks that fall due. The second idle runs
     * anything those tasks posted for the current time.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void seek(Activity screen, int progress) {
        SeekBar seekBar = screen.findViewById(R.id.seek_bar);
        // Calls only onProgressChanged, with fromUser true, as a drag would. Start and stop
        // tracking are not called. Progress is in milliseconds, so 30000 means 0:30.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, progress, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lyricsCuesShowInTextColourAndBoldFont() {
        // Includes the two screens that play on opening. Each cue replaces the one before, so
        // after the second cue the subtitle shows only that text.
        for (Class<? extends Activity> screen : new Class[] {MainActivity.class, ActivityLingam.class,
                ActivityLakshmi.class, ActivityVishnu.class}) {
            Activity activity = Host.start(screen);
            TextView subtitle = activity.findViewById(R.id.subtitle);
            for (String cue : new String[] {"Om Namah Shivaya", "Om Namo Narayanaya"}) {
                Host.cue(activity, cue);
                assertEquals(screen.getSimpleName(), cue, subtitle.getText().toString());
            }
            assertEquals(activity.getColor(R.color.text_color), subtitle.getCurrentTextColor());
            assertNotNull(subtitle.getTypeface());
            // Checks only that some typeface other than the default is set, not which one.
            assertTrue(subtitle.getTypeface() != Typeface.DEFAULT);
        }
    }

    @Test
    public void mainAndLingamPlayOnOpeningAndReleaseOnClosing() {
        for (Class<? extends Activity> screen : new Class[] {MainActivity.class, ActivityLingam.class}) {
            // setup runs create, start and resume, and the player must already be playing at that
            // point.
            ActivityController<? extends Activity> controller = Host.controller(screen).setup();
            Activity activity = controller.get();
            MediaPlayer player = Host.player(activity);
            assertTrue(player.isPlaying());
            controller.destroy();
            // END is the shadow's state after release(), so destroying the screen must release its
            // player.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void playButtonStartsPausesAndPlaysAgainAfterACall() {
        // These screens wait for the play button and do not play on opening.
        for (Class<? extends Activity> screen : new Class[] {ActivityLakshmi.class, ActivityShiva.class,
                ActivityVishnu.class}) {
            Activity activity = Host.start(screen);
            MediaPlayer player = Host.player(activity);
            assertFalse(player.isPlaying());
            activity.findViewById(R.id.play_button).performClick();
            assertTrue(player.isPlaying());
            assertEquals(R.drawable.pause_icon, icon(activity));
            activity.findViewById(R.id.play_button).performClick();
            assertFalse(player.isPlaying());
            assertEquals(R.drawable.play_icon, icon(activity));

            // Plays again so the call below has something to pause.
            activity.findViewById(R.id.play_button).performClick();
            telephony(activity).setCallState(TelephonyManager.CALL_STATE_RINGING);
            assertFalse(screen.getSimpleName(), player.isPlaying());
            assertEquals(R.drawable.play_icon, icon(activity));
            // When the call ends, playback stays paused until the user presses play.
            telephony(activity).setCallState(TelephonyManager.CALL_STATE_IDLE);
            assertFalse(player.isPlaying());
            activity.findViewById(R.id.play_button).performClick();
            assertTrue(player.isPlaying());
            // An answered call pauses too. The final IDLE leaves the player paused and is not
            // checked.
            telephony(activity).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
            assertFalse(player.isPlaying());
            telephony(activity).setCallState(TelephonyManager.CALL_STATE_IDLE);
        }
    }

    @Test
    public void timeShowsEachSecondUntilStopThenPlaysAgain() {
        for (Class<? extends Activity> screen : new Class[] {ActivityShiva.class, ActivityVishnu.class}) {
            Activity activity = Host.start(screen);
            MediaPlayer player = Host.player(activity);
            activity.findViewById(R.id.play_button).performClick();
            // The first update waits for the next frame, so each falls a few ms after a whole second.
            idleFor(2500);
            // After 2500 ms the updates near 1000 and 2000 ms have run, so the text is 0:02. The
            // seek bar is near 2000 ms, and 2xxx / 1000 = 2.
            assertEquals("0:02", text(activity, R.id.time_text));
            assertEquals(2, ((SeekBar) activity.findViewById(R.id.seek_bar)).getProgress() / 1000);

            // Stop pauses playback, resets the icon and stops listening for calls.
            activity.findViewById(R.id.stop_button).performClick();
            assertFalse(player.isPlaying());
            assertEquals(R.drawable.play_icon, icon(activity));
            assertEquals(PhoneStateListener.LISTEN_NONE, telephony(activity).getEventFlags());
            // Two more seconds pass after stop and the time still reads 0:02, so the updates have
            // stopped.
            idleFor(2000);
            assertEquals("0:02", text(activity, R.id.time_text));
            activity.findViewById(R.id.play_button).performClick();
            assertTrue(player.isPlaying());
            // Playing after stop starts again from 0.
            assertEquals(0, player.getCurrentPosition());
        }
    }

    @Test
    public void repeatButtonsRestartPlaybackWithLoopingOnOrOff() {
        for (Class<? extends Activity> screen : new Class[] {ActivityShiva.class, ActivityVishnu.class}) {
            Activity activity = Host.start(screen);
            MediaPlayer player = Host.player(activity);
            // Each repeat button starts playback by itself: repeat_on with looping, repeat_off
            // without.
            activity.findViewById(R.id.repeat_on).performClick();
            assertTrue(player.isPlaying());
            assertTrue(player.isLooping());
            activity.findViewById(R.id.repeat_off).performClick();
            assertTrue(player.isPlaying());
            assertFalse(player.isLooping());
        }
    }

    @Test
    public void seekPlaysOnFromThereWithRepeatOnOrOff() {
        for (Class<? extends Activity> screen : new Class[] {ActivityShiva.class, ActivityVishnu.class}) {
            Activity activity = Host.start(screen);
            MediaPlayer player = Host.player(activity);
            activity.findViewById(R.id.repeat_on).performClick();
            // With repeat on, seeking plays on from the new place: 30000 ms.
            seek(activity, 30000);
            assertTrue(player.isPlaying());
            assertEquals(30000, player.getCurrentPosition());
            seek(activity, 120000);
            // Playing 5500 ms from 120000 ms reaches 125 s, shown as 2:05.
            idleFor(5500);
            assertEquals("2:05", text(activity, R.id.time_text));

            activity.findViewById(R.id.repeat_off).performClick();
            seek(activity, 60000);
            assertTrue(screen.getSimpleName(), player.isPlaying());
            assertEquals(60000, player.getCurrentPosition());
            // Unlike stop, seeking leaves the screen listening for call state.
            assertEquals(PhoneStateListener.LISTEN_CALL_STATE, telephony(activity).getEventFlags());
        }
    }
}
