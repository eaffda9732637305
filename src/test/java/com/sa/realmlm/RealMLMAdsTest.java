package com.sa.realmlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.youtube.player.YouTubePlayerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RealMLMAdsTest {
    private RealMLMAds ads;

    @Before
    public void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealMLMAds.class).putExtra("ADS", "abc123");
        ads = Robolectric.buildActivity(RealMLMAds.class, intent).setup().get();
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theCuedVideoPlaysToItsEndThroughAPauseAndFinishesOk() {
        assertEquals("LOADED abc123", ads.playerState);
        ads.findViewById(R.id.youtube_view).performClick();
        idle(1000);
        // A second tap pauses, which RealMLMAds undoes at once.
        ads.findViewById(R.id.youtube_view).performClick();
        idle(YouTubePlayerView.LENGTH_MILLIS - 1001);
        assertFalse(ads.isFinishing());
        idle(1);
        assertTrue(ads.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ads).getResultCode());
    }

    @Test
    public void backBeforeTheEndFinishesCanceled() {
        ads.findViewById(R.id.youtube_view).performClick();
        ads.onBackPressed();
        assertTrue(ads.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ads).getResultCode());
    }

    @Test
    public void aRecoveryResultInitializesThePlayerAgain() {
        ads.playerState = "UNINITIALIZED";
        ads.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("LOADED abc123", ads.playerState);
    }
}
