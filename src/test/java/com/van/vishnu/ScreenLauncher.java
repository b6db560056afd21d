/*
 * Starts the screen named by the "screen" system property, or MainActivity if it is unset. If the
 * player has a timed-text listener, it gives the player the first lyric. It then runs the main
 * looper for the full ten seconds Host.idleUntil allows and prints the title and the tree of
 * visible views.
 */
package com.van.vishnu;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.van.lingashtakam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Starts one screen under Robolectric, doing only the host's part, and prints what it shows. Not a
 * test: it asserts nothing, and the plain test run leaves it out. See README.md:
 * mvn -B -q test -Dtest=ScreenLauncher -Dscreen=ActivityShiva
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenLauncher {

    @Test
    public void launch() throws Exception {
        // Class.forName throws if no class of that name exists in this package, and asSubclass
        // throws if the class is not an Activity.
        Activity screen = Host.start(Class.forName("com.van.vishnu."
                + System.getProperty("screen", "MainActivity")).asSubclass(Activity.class));
        MediaPlayer player = Host.player(screen);
        // Screens without a timed-text listener get no cue, since Host.cue would fail on the null
        // listener.
        if (ReflectionHelpers.getField(player, "mOnTimedTextListener") != null) {
            // The platform would hand on the lyrics' cues: give the first one.
            BufferedReader lyrics = new BufferedReader(new InputStreamReader(
                    screen.getResources().openRawResource(R.raw.lyrics)));
            // In a SubRip file the first line is the cue number and the second its timing, so
            // skipping two lines gives the first cue's text. get() throws if the file has fewer
            // than three lines.
            Host.cue(screen, lyrics.lines().skip(2).findFirst().get());
        }
        // The condition is never true, so all 200 steps run: 10 s of looper time, about 4 s real.
        Host.idleUntil(() -> false);
        System.out.println(screen.getTitle() + (player.isPlaying() ? " (playing)" : ""));
        print(screen.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Prints the id's entry name, such as "subtitle", and nothing for views with no id.
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        // TextView is tested first, so a Button, which is a TextView, prints its text. An
        // ImageView prints only whether it has a drawable.
        String shows = view instanceof TextView ? ": " + ((TextView) view).getText()
                : view instanceof ImageView ? (((ImageView) view).getDrawable() == null ? ": no image" : ": image") : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + shows);
        // Each level of children is indented by two more spaces.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
