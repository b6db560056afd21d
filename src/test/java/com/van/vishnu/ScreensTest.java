/*
 * Starts each of the five song screens and checks that its subtitle is shown. For the three
 * screens other than MainActivity and ActivityLingam, it also checks that the play button is
 * visible. Finally it checks that a fresh ActivityShiva shows its song text in the subtitle.
 */
package com.van.vishnu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.van.lingashtakam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void eachSongScreenStartsAndShowsItsViews() {
        for (Class<? extends Activity> screen : new Class[] {MainActivity.class, ActivityLingam.class,
                ActivityLakshmi.class, ActivityShiva.class, ActivityVishnu.class}) {
            Activity activity = Host.start(screen);
            assertTrue(screen.getSimpleName(), activity.findViewById(R.id.subtitle).isShown());
            // The play button is not checked on the two screens that start playing on opening.
            if (screen != MainActivity.class && screen != ActivityLingam.class) {
                assertEquals(View.VISIBLE, activity.findViewById(R.id.play_button).getVisibility());
            }
        }
        // A new screen that has had no cue, so the subtitle still holds the string resource.
        ActivityShiva shiva = Host.start(ActivityShiva.class);
        assertEquals(shiva.getString(R.string.shiva_song_text),
                ((TextView) shiva.findViewById(R.id.subtitle)).getText().toString());
    }
}
