/*
 * Stand-in for the YouTube Android Player API, which no registry reachable here serves: only what
 * RealMLMAds uses. It shows no video: a cued video plays for LENGTH_MILLIS on the main looper's
 * clock, and a tap on the view is the player's play/pause button. Like the real player, it needs the
 * YouTube app (SERVICE_PACKAGE) installed.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {
    /**
     * Every video lasts this fixed time here, whatever its id, while the real player plays the
     * actual video.
     */
    public static final long LENGTH_MILLIS = 30000;
    public static final String SERVICE_PACKAGE = "com.google.android.youtube";

    private Player player;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (player == null) {
                return;
            }
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.play();
            }
        });
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        try {
            getContext().getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
            return;
        }
        player = new Player();
        listener.onInitializationSuccess(this, player, false);
    }

    private static class Player implements YouTubePlayer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable end = this::end;
        private PlayerStateChangeListener stateListener;
        private PlaybackEventListener playbackListener;
        private boolean started;
        private boolean playing;
        private long playedMillis;
        private long playingSince;

        // It shows nothing, so style and fullscreen settings are taken and ignored.
        @Override public void setFullscreenControlFlags(int flags) { }
        @Override public void addFullscreenControlFlag(int flag) { }
        @Override public void setPlayerStateChangeListener(PlayerStateChangeListener listener) { stateListener = listener; }
        @Override public void setPlaybackEventListener(PlaybackEventListener listener) { playbackListener = listener; }
        @Override public void setOnFullscreenListener(OnFullscreenListener listener) { }
        @Override public void setPlayerStyle(PlayerStyle style) { }
        @Override public boolean isPlaying() { return playing; }

        @Override
        public void cueVideo(String videoId) {
            stateListener.onLoading();
            stateListener.onLoaded(videoId);
        }

        @Override
        public void play() {
            if (playing) {
                return;
            }
            playing = true;
            playingSince = SystemClock.uptimeMillis();
            handler.postDelayed(end, LENGTH_MILLIS - playedMillis);
            if (!started) {
                started = true;
                stateListener.onVideoStarted();
            }
            playbackListener.onPlaying();
        }

        /**
         * pause() is not on this stub's YouTubePlayer interface, unlike the real one, which
         * declares it.
         */
        void pause() {
            playing = false;
            handler.removeCallbacks(end);
            playedMillis += SystemClock.uptimeMillis() - playingSince;
            playbackListener.onPaused();
        }

        private void end() {
            playing = false;
            stateListener.onVideoEnded();
        }
    }
}
