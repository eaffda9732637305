/*
 * Stand-in for the YouTube Android Player API, which no registry reachable here serves: only what
 * RealMLMAds uses. The stand-in's initialization never fails, so it hands out no such result.
 */
package com.google.android.youtube.player;

public interface YouTubeInitializationResult {
    boolean isUserRecoverableError();
}
