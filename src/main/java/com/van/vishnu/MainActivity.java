/*
 * Opens a lyrics screen with no controls that prepares the song with its SubRip track and starts
 * it immediately. Each non-null cue goes through the main-looper handler to MainSubtitleUpdater,
 * which reaches the text view through getSubtitleView. onDestroy releases the player and so stops
 * the song.
 */
package com.van.vishnu;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.van.lingashtakam.R;

import app.ui.MainSubtitleUpdater;

/**
 * Plays the song with its lyrics as soon as the screen opens, and releases the player on closing.
 */
public class MainActivity extends Activity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private TextView subtitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyrics);
        subtitleView = findViewById(R.id.subtitle);

        mediaPlayer = new MediaPlayer();
        // A null text clears the cue on screen; only cues with text are shown.
        mediaPlayer.setOnTimedTextListener((player, text) -> {
            if (text != null) {
                handler.post(new MainSubtitleUpdater(this, player, text));
            }
        });
        Song.prepare(this, mediaPlayer, true);
        // A new player is started in each onCreate, so the song starts over whenever the activity
        // is created again.
        mediaPlayer.start();
    }

    @Override
    protected void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }

    public static TextView getSubtitleView(MainActivity activity) {
        return activity.subtitleView;
    }
}
