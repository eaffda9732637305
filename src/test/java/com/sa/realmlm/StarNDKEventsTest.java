/*
 * Tests StarNDKEvents alone by giving it an engine subclass whose every method records a line in
 * calls instead of reaching native code or the system. Each test can then compare the exact calls
 * made and their order.
 */
package com.sa.realmlm;

import static com.sa.realmlm.StarNDKActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarNDKEventsTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * The null activity and view go to both StarNDKEvents and the engine's fields; the overrides
     * never read them.
     */
    private final StarNDKEvents events = new StarNDKEvents(null, null, new StarNDKEngine(null, null) {
        @Override public void TouchDownCount(int count) { calls.add("down " + count); }
        @Override public void TouchDown(int touchId, float x, float y) { calls.add("down " + touchId + " " + x + "," + y); }
        @Override public void TouchMoveCount(int count) { calls.add("move " + count); }
        @Override public void TouchMove(int touchId, float x, float y) { calls.add("move " + touchId + " " + x + "," + y); }
        @Override public void TouchUpCount(int count) { calls.add("up " + count); }
        @Override public void TouchUp(int touchId, float x, float y) { calls.add("up " + touchId + " " + x + "," + y); }
        @Override public void SetInputChar(String text) { calls.add("input " + text); }
        @Override public void SetDeleteChar() { calls.add("delete"); }
        @Override public void showVirtualKeyboard(boolean show) { calls.add("keyboard " + show); }
    });

    /**
     * Clears after comparing, so each expectation covers only the calls made since the previous
     * one.
     */
    private void expect(String... expected) {
        assertEquals(Arrays.asList(expected), calls);
        calls.clear();
    }

    @Test
    public void eachTouchSendsTheCountThenEveryPointerByIndex() {
        assertTrue(events.onTouch(null, touch(MotionEvent.ACTION_DOWN, 1, 2, 3, 4)));
        // Two pointers at (1,2) and (3,4): the count 2 comes first, then each pointer with its
        // index and coordinates.
        expect("down 2", "down 0 1.0,2.0", "down 1 3.0,4.0");
        assertTrue(events.onTouch(null, touch(MotionEvent.ACTION_MOVE, 5, 6, 7, 8)));
        expect("move 2", "move 0 5.0,6.0", "move 1 7.0,8.0");
        assertTrue(events.onTouch(null, touch(MotionEvent.ACTION_UP, 9, 10)));
        expect("up 1", "up 0 9.0,10.0");
        // A second finger going down is a pointer action: consumed, not passed on.
        assertTrue(events.onTouch(null, touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 1, 2, 3, 4)));
        expect();
    }

    private void key(int action, int keyCode) {
        // onKey must consume every event tried here, including the ones it ignores.
        assertTrue(events.onKey(null, keyCode, new KeyEvent(action, keyCode)));
    }

    @Test
    public void enterAndDelActOnKeyUpOtherKeysOnKeyDown() {
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
        // Only the key-down of A gives input, as lowercase a; its key-up gives nothing.
        expect("input a");
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_UNKNOWN);
        expect();
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER);
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        // Enter's key-up hides the keyboard and Del's key-up deletes, in that call order.
        expect("keyboard false", "delete");
        // A multi-character event is passed on as one input holding all its text.
        assertTrue(events.onKey(null, KeyEvent.KEYCODE_UNKNOWN, new KeyEvent(SystemClock.uptimeMillis(), "xyz", 0, 0)));
        expect("input xyz");
    }
}
