/*
 * Stand-in for the YouTube Android Player API, which no registry reachable here serves: only what
 * RealMLMAds uses. The stand-in's initialization fails only when the YouTube app is missing.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

public enum YouTubeInitializationResult {
    /**
     * The real enum has more results, not all of them recoverable; this stub has only
     * SERVICE_MISSING.
     */
    SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        return true;
    }

    /** Offers to install the app; the install screen's result comes back under requestCode. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        Intent install = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + YouTubePlayerView.SERVICE_PACKAGE));
        return new AlertDialog.Builder(activity).setMessage("Get the YouTube app")
                .setPositiveButton("Get", (dialog, which) -> activity.startActivityForResult(install, requestCode))
                .create();
    }
}
