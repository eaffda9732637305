/*
 * Runs the real activity under Robolectric and checks the end of each path: the view is the
 * content, touches and keys are consumed, the engine's keyboard request shows the keyboard, and
 * the image fetch keeps a fixed prefix of the body. The renderer and the request flags are static
 * members of StarNDKView and StarNDKLib, so the tests use them directly.
 */
package com.sa.realmlm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarNDKActivityTest {
    private StarNDKActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(StarNDKActivity.class).setup().get();
    }

    /** A touch with one pointer at each x, y pair. */
    static MotionEvent touch(int action, float... xy) {
        // Two floats per pointer; an odd trailing value is dropped, so 3 floats give one pointer.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            // Ids run 0, 1, and so on, so every pointer's id equals its index.
            ids[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta and button state, device, edge flags, source and flags are 0, and both
        // precisions are 1; only the action, pointer ids and coordinates vary.
        return MotionEvent.obtain(0, 0, action, count, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private boolean keyboardShown() {
        return shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible();
    }

    @Test
    public void startShowsTheGameViewWhoseRendererDrivesTheEngine() {
        // setContentView placed the view created in onCreate as the first child of the content
        // frame.
        assertSame(activity.view, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // The renderer is called by hand with a null GL object on a 480 by 800 surface. Nothing is
        // asserted, so the test passes when no call throws.
        StarNDKView.mRender.onSurfaceChanged(null, 480, 800);
        StarNDKView.mRender.onDrawFrame(null);
        StarNDKView.mRender.onDrawFrame(null);
    }

    @Test
    public void touchesReachTheEngine() {
        assertTrue(activity.view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20)));
        assertTrue(activity.view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 12, 22, 50, 60)));
        assertTrue(activity.view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 12, 22)));
    }

    @Test
    public void keysReachTheEngineAndEnterHidesTheKeyboard() {
        assertTrue(activity.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B)));
        assertTrue(activity.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)));
        // This constructor makes an ACTION_MULTIPLE event with key code UNKNOWN that carries the
        // text xyz.
        assertTrue(activity.view.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "xyz", 0, 0)));
        // The keyboard is shown through the engine first, so Enter's key-up has a keyboard to
        // hide.
        activity.engine.showVirtualKeyboard(true);
        assertTrue(keyboardShown());
        assertTrue(activity.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER)));
        assertFalse(keyboardShown());
    }

    @Test
    public void theEnginesKeyboardRequestShowsTheKeyboardAfterTheFrame() {
        // The request is acted on only after a frame is drawn and the main looper has run; by then
        // the flag is cleared.
        new StarNDKLib().SetCallKeyboard(2);
        StarNDKView.mRender.onDrawFrame(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(keyboardShown());
        assertFalse(StarNDKLib.callKeyboard);
    }

    @Test
    public void imageFromUrlKeepsTheFirst100KiBAndAFailedFetchReturns() throws Exception {
        byte[] image = new byte[150 * 1024];
        for (int i = 0; i < image.length; i++) {
            // A varying fill, so a shifted or dropped chunk shows in the comparison: 150 KiB are
            // sent and the first 102400 bytes are expected.
            image[i] = (byte) (i * 7 + i / 1024);
        }
        // Port 0 lets the system pick a free loopback port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.start();
        // The engine calls this private method over JNI.
        Method getImage = StarNDKLib.class.getDeclaredMethod("GetImageFromURL", String.class);
        getImage.setAccessible(true);
        getImage.invoke(new StarNDKLib(), "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        server.stop(0);
        assertArrayEquals(Arrays.copyOf(image, 100 * 1024), StarNDKLib.imageBuffer);

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Binding and closing a socket leaves a port nobody listens on. The call must return
        // normally, because an exception from the method would come out as
        // InvocationTargetException and fail the test.
        getImage.invoke(new StarNDKLib(), "http://127.0.0.1:" + closedPort + "/");
    }
}
