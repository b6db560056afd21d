/*
 * Prepares the song with lyrics in onCreate but waits for the play button, and each timed-text cue
 * is posted to the main thread through LakshmiSubtitleUpdater. Pressing play registers
 * LakshmiPhoneStateListener for call-state changes, and onDestroy unregisters it before releasing
 * the player. At the same time onCreate posts the package name to the own-ad URL with Volley.
 * LakshmiAdResponseListener handles the reply, and loadNativeAd can fill adContainer. The static
 * getters give the app.ui helper classes the private player and views.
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
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.van.lingashtakam.R;

import app.ui.LakshmiAdResponseListener;
import app.ui.LakshmiErrorListener;
import app.ui.LakshmiJsonRequest;
import app.ui.LakshmiPhoneStateListener;
import app.ui.LakshmiSubtitleUpdater;

/**
 * Plays and pauses the song with its lyrics, and shows the ad that the own-ad server names.
 */
public class ActivityLakshmi extends Activity {

    /**
     * Looked up in onCreate and used to register and unregister phoneStateListener.
     */
    public TelephonyManager telephonyManager;
    public ImageView adImage;
    /**
     * imageUrl, targetUrl and itemType hold values taken from the own-ad reply, and the tests read
     * them once it has arrived.
     */
    public String imageUrl;
    public String targetUrl;
    public String itemType;

    /**
     * Bound to the main looper, so subtitle updates run on the UI thread whichever thread the cue
     * arrives on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private PhoneStateListener phoneStateListener;
    private TextView subtitleView;
    private ImageView playButton;
    private FrameLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lakshmi);
        subtitleView = findViewById(R.id.subtitle);
        playButton = findViewById(R.id.play_button);
        adImage = findViewById(R.id.ad_image);
        adContainer = findViewById(R.id.ad_container);

        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        phoneStateListener = new LakshmiPhoneStateListener(this);
        mediaPlayer = new MediaPlayer();
        // A null text clears the cue on screen; only cues with text are shown.
        mediaPlayer.setOnTimedTextListener((player, text) -> {
            if (text != null) {
                handler.post(new LakshmiSubtitleUpdater(this, player, text));
            }
        });
        // Prepared up front, so the first tap only has to call start().
        Song.prepare(this, mediaPlayer, true);
        playButton.setOnClickListener(view -> togglePlayback());

        // The request body is a JSON object naming this app's package. The reply comes
        // asynchronously, so the screen opens with no own ad and changes when the reply arrives.
        Volley.newRequestQueue(this).add(new LakshmiJsonRequest(this, Request.Method.POST,
                getString(R.string.own_ads_url), new LakshmiAdResponseListener(this),
                new LakshmiErrorListener(this), "{\"packagename\":\"" + getPackageName() + "\"}"));
    }

    @Override
    protected void onDestroy() {
        // Unregisters first, so no call-state callback arrives after the player is released.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        mediaPlayer.release();
        super.onDestroy();
    }

    private void togglePlayback() {
        // Paused rather than stopped, so the next start resumes from the same position; the call
        // listener stays registered.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playButton.setImageResource(R.drawable.play_icon);
            return;
        }
        try {
            // start() is allowed after prepare, pause or completion; in other states it throws,
            // and the catch rebuilds the player.
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            // A call stopped the player: set it up again.
            mediaPlayer.reset();
            Song.prepare(this, mediaPlayer, true);
            mediaPlayer.start();
        }
        playButton.setImageResource(R.drawable.pause_icon);
        // Listening begins only once playback has started, and it is registered again on each play
        // tap.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /** Shows a native ad in the ad container, in place of any ad there before. */
    public static void loadNativeAd(ActivityLakshmi activity) {
        // Each call builds a new loader and a new request. The result callback inflates
        // native_ad_layout, binds only the headline and swaps the result into adContainer.
        new AdLoader.Builder(activity, activity.getString(R.string.native_ad_unit_id))
                .forUnifiedNativeAd(nativeAd -> {
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                            .inflate(R.layout.native_ad_layout, null);
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                    // The headline view is registered before setNativeAd, so the SDK knows which
                    // view shows that asset.
                    adView.setNativeAd(nativeAd);
                    activity.adContainer.removeAllViews();
                    activity.adContainer.addView(adView);
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Static accessors let the listener classes in app.ui reach the private player and views.
     */
    public static MediaPlayer getMediaPlayer(ActivityLakshmi activity) {
        return activity.mediaPlayer;
    }

    public static ImageView getPlayButton(ActivityLakshmi activity) {
        return activity.playButton;
    }

    public static TextView getSubtitleView(ActivityLakshmi activity) {
        return activity.subtitleView;
    }

    public static FrameLayout getAdContainer(ActivityLakshmi activity) {
        return activity.adContainer;
    }
}
