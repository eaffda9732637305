package com.sa.realmlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.android.youtube.player.YouTubePlayerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RealMLMAdsTest {
    private final Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealMLMAds.class).putExtra("ADS", "abc123");
    private RealMLMAds ads;

    /**
     * Registers a package under SERVICE_PACKAGE, the name YouTubePlayerView.initialize looks up;
     * without it, initialization reports SERVICE_MISSING.
     */
    private void installPlayerService() {
        PackageInfo service = new PackageInfo();
        service.packageName = YouTubePlayerView.SERVICE_PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(service);
    }

    @Before
    public void start() {
        installPlayerService();
        // setup() takes the activity through create, start and resume, so playback has already
        // begun when the tests read playerState.
        ads = Robolectric.buildActivity(RealMLMAds.class, intent).setup().get();
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theCuedVideoPlaysToItsEndThroughAPauseAndFinishesOk() {
        assertEquals("VIDEO_STARTED", ads.playerState);
        idle(1000);
        // A tap pauses, which RealMLMAds undoes at once.
        ads.findViewById(R.id.youtube_view).performClick();
        // Timeline: play at 0 posts the end for 30000. The pause at 1000 removes it with 1000
        // played, and the replay posts it for 29000, so it runs at 30000: not yet at 29000, done
        // one second later.
        idle(YouTubePlayerView.LENGTH_MILLIS - 2000);
        assertFalse(ads.isFinishing());
        idle(1000);
        assertTrue(ads.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ads).getResultCode());
    }

    @Test
    public void backBeforeTheEndFinishesCanceled() {
        ads.onBackPressed();
        assertTrue(ads.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ads).getResultCode());
    }

    @Test
    public void aMissingPlayerServiceOffersRecoveryAndInitializesAgainAfterIt() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(YouTubePlayerView.SERVICE_PACKAGE);
        ads = Robolectric.buildActivity(RealMLMAds.class, intent).setup().get();
        assertEquals("UNINITIALIZED", ads.playerState);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog button's click reaches its listener through a main-looper message, so the
        // looper must run before the install screen is started.
        idle(0);
        Intent install = shadowOf(ads).getNextStartedActivityForResult().intent;
        installPlayerService();
        // The package is registered again first, so initializing anew on this result succeeds.
        shadowOf(ads).receiveResult(install, Activity.RESULT_OK, null);
        assertEquals("VIDEO_STARTED", ads.playerState);
    }
}
