/*
 * Stand-in for the YouTube Android Player API, which no registry reachable here serves: only what
 * RealMLMAds uses. YouTubePlayerView implements the player.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void setFullscreenControlFlags(int flags);
    void addFullscreenControlFlag(int flag);
    void setPlayerStateChangeListener(PlayerStateChangeListener listener);
    void setPlaybackEventListener(PlaybackEventListener listener);
    void setOnFullscreenListener(OnFullscreenListener listener);
    void setPlayerStyle(PlayerStyle style);
    /** Loads the video without playing it. */
    void cueVideo(String videoId);
    void play();
    boolean isPlaying();

    /**
     * Only MINIMAL exists here; the real enum also has DEFAULT and CHROMELESS.
     */
    enum PlayerStyle { MINIMAL }

    /**
     * Empty here; the real enum lists reasons such as NETWORK_ERROR.
     */
    enum ErrorReason { }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    interface PlayerStateChangeListener {
        void onLoading();
        void onLoaded(String videoId);
        void onAdStarted();
        void onVideoStarted();
        void onVideoEnded();
        void onError(ErrorReason reason);
    }

    interface PlaybackEventListener {
        void onPlaying();
        void onPaused();
        void onStopped();
        void onBuffering(boolean isBuffering);
        void onSeekTo(int newPositionMillis);
    }
}
