/*
 * Runs everything on a main-looper handler: cues from the timed-text listener and the time updates
 * both run on the UI thread. startPlayback, togglePlayback, stopPlayback and onDestroy add and
 * remove the updater and the call-state listener together. Ad loading runs alongside. loadNativeAd
 * fills adContainer, and the Volley reply handled by VishnuAdResponseListener writes imageUrl,
 * targetUrl and itemType and picks adContainer or adImage. The app.ui listeners change private
 * state only through the static getters and setters. The back-key dialog's buttons lead to
 * runConfirmAction and runDialogAction.
 */
package com.van.vishnu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.van.lingashtakam.R;

import app.ui.LakshmiErrorListener;
import app.ui.LakshmiJsonRequest;
import app.ui.VishnuAdClickListener;
import app.ui.VishnuAdListener;
import app.ui.VishnuAdLoadedListener;
import app.ui.VishnuAdResponseListener;
import app.ui.VishnuColorPickListener;
import app.ui.VishnuConfirmClickListener;
import app.ui.VishnuDialogClickListener;
import app.ui.VishnuDialogNoopListener;
import app.ui.VishnuExitClickListener;
import app.ui.VishnuNativeAdListener;
import app.ui.VishnuNoopListener;
import app.ui.VishnuPhoneStateListener;
import app.ui.VishnuRepeatOffClickListener;
import app.ui.VishnuRepeatOnClickListener;
import app.ui.VishnuSeekBarListener;
import app.ui.VishnuStopClickListener;
import app.ui.VishnuSubtitleUpdater;
import app.ui.VishnuTimeUpdater;

/**
 * Plays the song with its lyrics, with play, stop, repeat and seek controls, the elapsed time, a
 * colour picker for the lyrics' background, a native ad and an own ad, and asks before leaving.
 */
public class ActivityVishnu extends Activity {

    /** The playback position in ms, kept by VishnuTimeUpdater and VishnuSeekBarListener. */
    public static int currentPosition;

    /**
     * Looked up in onCreate and used to register and unregister phoneStateListener.
     */
    public TelephonyManager telephonyManager;
    /**
     * adImage and the three strings below are public because VishnuAdResponseListener writes them;
     * a tap on adImage opens the last entry's target, as the click test checks.
     */
    public ImageView adImage;
    public String imageUrl;
    public String targetUrl;
    public String itemType;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks(timeUpdater) cancels exactly what
     * post(timeUpdater) queued.
     */
    private final Runnable timeUpdater = new VishnuTimeUpdater(this);
    private MediaPlayer mediaPlayer;
    private PhoneStateListener phoneStateListener;
    /**
     * Starts false, so a new screen plays through once.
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
        setContentView(R.layout.activity_vishnu);
        subtitleView = findViewById(R.id.subtitle);
        playButton = findViewById(R.id.play_button);
        seekBar = findViewById(R.id.seek_bar);
        timeText = findViewById(R.id.time_text);
        adContainer = findViewById(R.id.ad_container);
        adImage = findViewById(R.id.ad_image);
        // The click listener is attached before the own-ad request, so targetUrl is still null
        // until the reply arrives.
        adImage.setOnClickListener(new VishnuAdClickListener(this));

        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        phoneStateListener = new VishnuPhoneStateListener(this);
        mediaPlayer = new MediaPlayer();
        // A null text clears the cue on screen; only cues with text are shown.
        mediaPlayer.setOnTimedTextListener((player, text) -> {
            if (text != null) {
                handler.post(new VishnuSubtitleUpdater(this, player, text));
            }
        });
        // Prepares only; playback waits for the play button.
        playAudio(false);

        playButton.setOnClickListener(view -> togglePlayback());
        findViewById(R.id.stop_button).setOnClickListener(new VishnuStopClickListener(this));
        findViewById(R.id.repeat_on).setOnClickListener(new VishnuRepeatOnClickListener(this));
        findViewById(R.id.repeat_off).setOnClickListener(new VishnuRepeatOffClickListener(this));
        seekBar.setOnSeekBarChangeListener(new VishnuSeekBarListener(this));
        findViewById(R.id.color_button).setOnClickListener(view -> ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose a colour")
                .setOnColorSelectedListener(new VishnuNoopListener(this))
                .setPositiveButton("OK", new VishnuColorPickListener(this))
                .setNegativeButton("Cancel", new VishnuDialogNoopListener(this))
                .build()
                .show());

        // The native-ad load below is issued right away and does not wait for this initialization
        // callback.
        MobileAds.initialize(this, new VishnuAdLoadedListener(this));
        // Runs alongside the Volley request below; if the reply names an admob entry, loadNativeAd
        // runs again.
        loadNativeAd(this);
        // The own-ad server's answer is read as on ActivityLakshmi, whose request and error
        // listener use no activity.
        Volley.newRequestQueue(this).add(new LakshmiJsonRequest(null, Request.Method.POST,
                getString(R.string.own_ads_url), new VishnuAdResponseListener(this),
                new LakshmiErrorListener(null), "{\"packagename\":\"" + getPackageName() + "\"}"));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the Back key alone never finishes this screen;
        // leaving depends on the dialog's buttons.
        new AlertDialog.Builder(this)
                .setMessage("Leave the app?")
                .setPositiveButton("Exit", new VishnuExitClickListener(this))
                .setNeutralButton("Rate", new VishnuConfirmClickListener(this))
                .setNegativeButton("More apps", new VishnuDialogClickListener(this))
                .show();
    }

    @Override
    protected void onDestroy() {
        // The pending updater and the call listener go first, so neither runs after the player is
        // released.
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
        // Unlike ActivityShiva, this prepares with lyrics, so every stop or recovery copies
        // lyrics.srt into the cache again.
        Song.prepare(this, mediaPlayer, true);
        mediaPlayer.setLooping(repeat);
        // The duration in ms becomes the seek range; a 4-minute song gives a max of 240000, in the
        // same units as currentPosition.
        seekBar.setMax(mediaPlayer.getDuration());
        if (start) {
            startPlayback();
        }
    }

    /**
     * Stops the time updates and the call listening, and leaves the reset player ready to play.
     */
    public void stopPlayback() {
        // The cleanup matches pausing, plus removing the call listener.
        handler.removeCallbacks(timeUpdater);
        playButton.setImageResource(R.drawable.play_icon);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        playAudio(false);
    }

    private void startPlayback() {
        // Throws before the steps below when the player is not prepared, and the catch in
        // togglePlayback relies on that.
        mediaPlayer.start();
        playButton.setImageResource(R.drawable.pause_icon);
        // Removing before posting keeps only one updater queued.
        handler.removeCallbacks(timeUpdater);
        handler.post(timeUpdater);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void togglePlayback() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(timeUpdater);
            playButton.setImageResource(R.drawable.play_icon);
        } else {
            try {
                startPlayback();
            } catch (IllegalStateException e) {
                // A call stopped the player: set it up again.
                mediaPlayer.reset();
                // Ends in startPlayback, so the icon, the updater and the call listener are also
                // set up on this recovery path.
                playAudio(true);
            }
        }
    }

    /**
     * Public and static so VishnuAdResponseListener can call it for an admob entry; each call
     * builds a new loader and request.
     */
    public static void loadNativeAd(ActivityVishnu activity) {
        new AdLoader.Builder(activity, activity.getString(R.string.native_ad_unit_id))
                .forUnifiedNativeAd(new VishnuNativeAdListener(activity))
                .withAdListener(new VishnuAdListener(activity))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** Opens the app's own store page. */
    public static void runConfirmAction(Context context) {
        // The market scheme is handled by an installed store app. FLAG_ACTIVITY_NEW_TASK lets this
        // start from a non-activity Context. With no handler, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens the maker's page of more apps. */
    public static void runDialogAction(Context context) {
        // The page address comes from the more_apps_url string resource.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.more_apps_url)))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Static accessors let the app.ui listener classes reach the private fields.
     */
    public static MediaPlayer getMediaPlayer(ActivityVishnu activity) {
        return activity.mediaPlayer;
    }

    public static ImageView getPlayButton(ActivityVishnu activity) {
        return activity.playButton;
    }

    public static TextView getSubtitleView(ActivityVishnu activity) {
        return activity.subtitleView;
    }

    public static SeekBar getSeekBar(ActivityVishnu activity) {
        return activity.seekBar;
    }

    public static TextView getTimeText(ActivityVishnu activity) {
        return activity.timeText;
    }

    public static Handler getHandler(ActivityVishnu activity) {
        return activity.handler;
    }

    public static PhoneStateListener getPhoneStateListener(ActivityVishnu activity) {
        return activity.phoneStateListener;
    }

    public static FrameLayout getAdContainer(ActivityVishnu activity) {
        return activity.adContainer;
    }

    public static boolean isRepeat(ActivityVishnu activity) {
        return activity.repeat;
    }

    /**
     * Only stores the flag; looping changes at the next playAudio call.
     */
    public static void setRepeat(ActivityVishnu activity, boolean repeat) {
        activity.repeat = repeat;
    }

    public static void setNativeAd(ActivityVishnu activity, UnifiedNativeAd nativeAd) {
        activity.nativeAd = nativeAd;
    }

    /**
     * Binds only the headline asset, registering its view before setNativeAd so the SDK tracks it.
     */
    public static void populateNativeAdView(ActivityVishnu activity, UnifiedNativeAd nativeAd,
                                            UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.setNativeAd(nativeAd);
    }
}
