/*
 * Runs a player screen whose text is a fixed string, because Song.prepare is called without
 * lyrics. onCreate wires the play/pause, stop, repeat, seek and colour controls to app.ui
 * listeners and starts a native-ad load handled by ShivaNativeAdListener and ShivaAdListener.
 * startPlayback posts ShivaTimeUpdater on the main-looper handler and registers the call-state
 * listener. togglePlayback, stopPlayback and onDestroy remove the updater again. The listeners
 * change the private state only through the static getters and setters.
 */
package com.van.vishnu;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.van.lingashtakam.R;

import app.ui.ShivaAdListener;
import app.ui.ShivaAdLoadedListener;
import app.ui.ShivaColorPickListener;
import app.ui.ShivaDialogNoopListener;
import app.ui.ShivaNativeAdListener;
import app.ui.ShivaPhoneStateListener;
import app.ui.ShivaRepeatOffClickListener;
import app.ui.ShivaRepeatOnClickListener;
import app.ui.ShivaSeekBarListener;
import app.ui.ShivaStopClickListener;
import app.ui.ShivaTimeUpdater;

/**
 * Shows the song's text and plays the song with play, stop, repeat and seek controls, the elapsed
 * time, a colour picker for the text's background and a native ad.
 */
public class ActivityShiva extends Activity {

    /** The playback position in ms, kept by ShivaTimeUpdater and ShivaSeekBarListener. */
    public static int currentPosition;

    /**
     * Looked up in onCreate and used to register and unregister phoneStateListener as playback
     * starts and stops.
     */
    public TelephonyManager telephonyManager;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks(timeUpdater) cancels exactly what
     * post(timeUpdater) queued.
     */
    private final Runnable timeUpdater = new ShivaTimeUpdater(this);
    private MediaPlayer mediaPlayer;
    private PhoneStateListener phoneStateListener;
    /**
     * Starts false, so a new screen plays through once without looping.
     */
    private boolean repeat;
    private UnifiedNativeAd nativeAd;
    private TextView subtitleView;
    private ImageView playButton;
    private SeekBar seekBar;
    private TextView timeText;
    private FrameLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shiva);
        subtitleView = findViewById(R.id.subtitle);
        playButton = findViewById(R.id.play_button);
        seekBar = findViewById(R.id.seek_bar);
        timeText = findViewById(R.id.time_text);
        adContainer = findViewById(R.id.ad_container);
        // The text is fixed, since the song is prepared without a subtitle track.
        subtitleView.setText(R.string.shiva_song_text);

        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        phoneStateListener = new ShivaPhoneStateListener(this);
        mediaPlayer = new MediaPlayer();
        // Prepares without starting, so the seek bar has its max before the first tap.
        playAudio(false);

        playButton.setOnClickListener(view -> togglePlayback());
        findViewById(R.id.stop_button).setOnClickListener(new ShivaStopClickListener(this));
        findViewById(R.id.repeat_on).setOnClickListener(new ShivaRepeatOnClickListener(this));
        findViewById(R.id.repeat_off).setOnClickListener(new ShivaRepeatOffClickListener(this));
        seekBar.setOnSeekBarChangeListener(new ShivaSeekBarListener(this));
        findViewById(R.id.color_button).setOnClickListener(view -> ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose a colour")
                .setPositiveButton("OK", new ShivaColorPickListener(this))
                .setNegativeButton("Cancel", new ShivaDialogNoopListener(this))
                .build()
                .show());

        // The native-ad load below is issued at once and does not wait for this initialization
        // callback.
        MobileAds.initialize(this, new ShivaAdLoadedListener(this));
        new AdLoader.Builder(this, getString(R.string.native_ad_unit_id))
                .forUnifiedNativeAd(new ShivaNativeAdListener(this))
                .withAdListener(new ShivaAdListener(this))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onDestroy() {
        // Removed first, so no queued update runs after the player is released.
        handler.removeCallbacks(timeUpdater);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * Sets the idle player up with the song and prepares it, looping when repeat is on. With true
     * it also starts playback.
     */
    public void playAudio(boolean start) {
        // prepare is synchronous, so getDuration below already returns the song's length.
        Song.prepare(this, mediaPlayer, false);
        mediaPlayer.setLooping(repeat);
        // The duration in ms becomes the seek bar's range, so progress and currentPosition share
        // units; a 3-minute song gives a max of 180000.
        seekBar.setMax(mediaPlayer.getDuration());
        if (start) {
            startPlayback();
        }
    }

    /**
     * Stops the time updates and the call listening, and leaves the reset player ready to play.
     */
    public void stopPlayback() {
        // The cleanup matches pausing, plus removing the call listener, which pausing leaves in
        // place.
        handler.removeCallbacks(timeUpdater);
        playButton.setImageResource(R.drawable.play_icon);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        playAudio(false);
    }

    private void startPlayback() {
        // Throws IllegalStateException before any of the steps below when the player is not
        // prepared, and the catch in togglePlayback relies on that.
        mediaPlayer.start();
        playButton.setImageResource(R.drawable.pause_icon);
        // Removing before posting keeps a single updater queued even if start runs twice.
        handler.removeCallbacks(timeUpdater);
        handler.post(timeUpdater);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void togglePlayback() {
        if (mediaPlayer.isPlaying()) {
            // Pausing keeps the call listener registered, unlike stopPlayback.
            mediaPlayer.pause();
            handler.removeCallbacks(timeUpdater);
            playButton.setImageResource(R.drawable.play_icon);
        } else {
            try {
                startPlayback();
            } catch (IllegalStateException e) {
                // A call stopped the player: set it up again.
                mediaPlayer.reset();
                // playAudio(true) ends in startPlayback, so the icon, the updater and the call
                // listener are also set up on this recovery path.
                playAudio(true);
            }
        }
    }

    /**
     * Static accessors let the app.ui listener classes reach the private fields.
     */
    public static MediaPlayer getMediaPlayer(ActivityShiva activity) {
        return activity.mediaPlayer;
    }

    public static ImageView getPlayButton(ActivityShiva activity) {
        return activity.playButton;
    }

    public static TextView getSubtitleView(ActivityShiva activity) {
        return activity.subtitleView;
    }

    public static SeekBar getSeekBar(ActivityShiva activity) {
        return activity.seekBar;
    }

    public static TextView getTimeText(ActivityShiva activity) {
        return activity.timeText;
    }

    public static Handler getHandler(ActivityShiva activity) {
        return activity.handler;
    }

    public static PhoneStateListener getPhoneStateListener(ActivityShiva activity) {
        return activity.phoneStateListener;
    }

    public static FrameLayout getAdContainer(ActivityShiva activity) {
        return activity.adContainer;
    }

    public static boolean isRepeat(ActivityShiva activity) {
        return activity.repeat;
    }

    /**
     * Only stores the flag; the player's looping changes at the next playAudio call.
     */
    public static void setRepeat(ActivityShiva activity, boolean repeat) {
        activity.repeat = repeat;
    }

    public static void setNativeAd(ActivityShiva activity, UnifiedNativeAd nativeAd) {
        activity.nativeAd = nativeAd;
    }

    /**
     * Binds only the headline asset, registering its view before setNativeAd so the SDK tracks it.
     */
    public static void populateNativeAdView(ActivityShiva activity, UnifiedNativeAd nativeAd,
                                            UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.setNativeAd(nativeAd);
    }
}
