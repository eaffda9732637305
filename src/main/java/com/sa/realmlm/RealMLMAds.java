/*
 * Plays a single video whose id arrives in the launching intent's "ADS" extra, then hands the
 * outcome back to the caller as the activity result. onCreate starts player initialization. On
 * success the player gets this activity as its state, playback and fullscreen listener, and the
 * video is cued; onLoaded then starts it. onVideoEnded finishes with RESULT_OK, while back, a
 * player error or an unrecoverable initialization failure all finish through onBackPressed with
 * RESULT_CANCELED.
 */
package com.sa.realmlm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays one video given by the caller and reports back through the activity result: RESULT_OK when
 * the video ends, RESULT_CANCELED on back or when the video or the player can't play.
 */
public class RealMLMAds extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener,
        YouTubePlayer.OnFullscreenListener, YouTubePlayer.PlayerStateChangeListener, YouTubePlayer.PlaybackEventListener {

    /**
     * Request code for the recovery dialog; onActivityResult matches it to know the result came
     * back from that dialog.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    /**
     * Set in onInitializationSuccess; onPaused and onLoaded use it, so they rely on initialization
     * having succeeded first.
     */
    private YouTubePlayer player;
    private YouTubePlayerView youTubePlayerView;
    /**
     * Label of the last player state, for example "LOADED abc" after onLoaded receives the video
     * id abc.
     */
    String playerState = "UNINITIALIZED";
    private String ytLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extrasBundle = getIntent().getExtras();
        // Read before initialization starts, so the id is in place by the time
        // onInitializationSuccess cues it.
        ytLink = extrasBundle.getString("ADS");
        setContentView(R.layout.player_controls_demo);
        youTubePlayerView = findViewById(R.id.youtube_view);
        // Initialization completes later, through onInitializationSuccess or
        // onInitializationFailure on this activity.
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);
        Log.w("RealMLM", "Create Ads");
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.player = player;
        //Set the player style here
        player.setFullscreenControlFlags(5);
        player.addFullscreenControlFlag(8);
        // Registering this activity on all three listeners routes load, end, error and pause
        // events into the methods below.
        player.setPlayerStateChangeListener(this);
        player.setPlaybackEventListener(this);
        player.setOnFullscreenListener(this);
        // A restored player already holds its video and style, so these are set only on a fresh
        // start. cueVideo loads the video without starting playback; onLoaded starts it.
        if (!wasRestored) {
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
            player.cueVideo(ytLink);
        }
    }

    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubePlayerView;
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // A user-recoverable error shows the library's dialog under RECOVERY_DIALOG_REQUEST; any
        // other failure leaves with RESULT_CANCELED.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Re-initializes whatever result code the dialog returned; a repeated failure comes back
        // to onInitializationFailure.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization after a recovery action
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    @Override
    public void onFullscreen(boolean isFullscreen) {

    }

    @Override
    public void onPaused() {
        // Resumes at once on any pause, so playback stops only at the end, on back or on an error.
        player.play();

    }

    @Override
    public void onPlaying() {

    }

    @Override
    public void onSeekTo(int millis) {

    }

    @Override
    public void onBuffering(boolean isBuffering) {

    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onLoading() {
        playerState = "LOADING";

    }

    @Override
    public void onLoaded(String videoId) {
        playerState = String.format("LOADED %s", videoId);
        // Starts playback only if it isn't already running, since cueVideo alone leaves the video
        // paused.
        if (!player.isPlaying()) {
            Log.w("REAL", "Playing");
            player.play();
        }
    }

    @Override
    public void onAdStarted() {
        playerState = "AD_STARTED";

    }

    @Override

    public void onVideoStarted() {
        playerState = "VIDEO_STARTED";

    }

    @Override
    public void onVideoEnded() {
        playerState = "VIDEO_ENDED";

        // The only path that reports RESULT_OK; the empty Intent carries no data.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason reason) {
        // Leaves early, as back does.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back always closes with this cancel result; onError and
        // onInitializationFailure reuse it for the same outcome.
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }
}
