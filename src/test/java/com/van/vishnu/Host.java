/*
 * Holds the shared steps every test here uses to start a screen and reach into it. controller sets
 * a global ShadowMediaPlayer media-info provider and creates the PicassoProvider before building
 * the activity, so it must come before setup; start also drains the main looper. player and cue
 * read private fields by reflection, and cue calls the player's timed-text listener directly.
 * idleUntil alternates fake looper time with short real sleeps.
 */
package com.van.vishnu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part under Robolectric: media info for the song, Picasso's provider, starting a
 * screen, handing the player a lyrics cue, and letting the main looper run.
 */
public final class Host {

    /**
     * Every data source reports this duration: 200000 ms, which is 3:20.
     */
    public static final int SONG_MS = 200000;

    private Host() {
    }

    public static <T extends Activity> ActivityController<T> controller(Class<T> screen) {
        // MediaInfo takes the duration and a preparation delay. A delay of 0 makes prepare finish
        // without waiting on the clock. The provider is static, so it applies to every later
        // player until it is replaced.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SONG_MS, 0));
        // Creates and registers the provider under this authority before any screen asks Picasso
        // for an image.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.van.lingashtakam.com.squareup.picasso");
        return Robolectric.buildActivity(screen);
    }

    public static <T extends Activity> T start(Class<T> screen) {
        T activity = controller(screen).setup().get();
        // Runs tasks posted during setup, so the player and views are settled when the test looks
        // at them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static MediaPlayer player(Activity screen) {
        // Reads the screen's private field named mediaPlayer. ReflectionHelpers throws if the
        // screen has no such field.
        return ReflectionHelpers.getField(screen, "mediaPlayer");
    }

    /** Hands the screen's player a cue, as the platform does from the SubRip track. */
    public static void cue(Activity screen, String text) {
        MediaPlayer player = player(screen);
        // This is null if the screen never set a timed-text listener, and the next call would then
        // throw NullPointerException. ScreenLauncher checks for this first.
        MediaPlayer.OnTimedTextListener listener = ReflectionHelpers.getField(player, "mOnTimedTextListener");
        // Builds the TimedText through its String and Rect constructor by reflection, with an
        // empty Rect as bounds.
        listener.onTimedText(player, ReflectionHelpers.callConstructor(TimedText.class,
                ClassParameter.from(String.class, text), ClassParameter.from(Rect.class, new Rect())));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper in 50 ms steps, at most 200 of them, until done says so, giving the
     * network threads 20 ms of real time between steps.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The check comes before each step, so a condition that is already true runs nothing. At
        // most this runs 200 × 50 ms = 10 s of looper time and about 4 s of real sleep.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
