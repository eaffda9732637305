/*
 * Forwards touch and key events from an Android view to a StarNDKEngine. onTouch reports the
 * pointer count, then each pointer's index and coordinates, for down, move and up actions. onKey
 * turns key presses into input characters, delete requests or hiding the virtual keyboard. Both
 * methods always return true, so the view treats every event as consumed.
 */
package com.sa.realmlm;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * This class manages component events for NDK for touch, keyboard etc.
 * It receives the android touch and key events and passes them to
 * <code>StarEngine</code>
 */
public class StarNDKEvents implements View.OnKeyListener, View.OnTouchListener {
	/**
	 * Target of every forwarded event.
	 */
	final protected StarNDKEngine m_StarEngine;
	final protected Context m_Context;
	final protected Activity m_activity;

	/**
	 * Constructor
	 * @param activity Android activity
	 * @param context Android context
	 * @param engine Star Engine associate with this event
	 */
	public StarNDKEvents(Activity activity, Context context, StarNDKEngine engine)
	{
		m_Context = context;
		m_StarEngine = engine;
		m_activity = activity;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		    // Actions other than down, move and up, such as ACTION_CANCEL or the pointer down and
		    // up of extra fingers, match no branch but are still reported as consumed.
		    final int action = event.getAction();
		    final int count = event.getPointerCount();
                    if (action == MotionEvent.ACTION_DOWN)
		        {
                    // The count is sent before the per-pointer calls, so the engine knows how many
                    // TouchDown calls follow; i is the pointer index, so two fingers give
                    // TouchDown(0, ...) then TouchDown(1, ...).
                    m_StarEngine.TouchDownCount(count);
			        for (int i = 0 ; i < count ; i++)
			        {
    				 m_StarEngine.TouchDown(i, event.getX(i), event.getY(i));
			        }
		        }
                    if (action == MotionEvent.ACTION_MOVE)
                    {
                m_StarEngine.TouchMoveCount(count);
		        for (int i = 0 ; i < count ; i++)
		        {
			        m_StarEngine.TouchMove(i, event.getX(i), event.getY(i));
		        }
                    }

                    if (action == MotionEvent.ACTION_UP)
                    {
                        m_StarEngine.TouchUpCount(count);
                        for (int i=0;i<count;i++)
                        {
                            m_StarEngine.TouchUp(i, event.getX(i), event.getY(i));
                        }
                    }
		        return true;
    }

    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // if the event is a key down, event.getAction() returns 0
	      // if the event is a key up, event.getAction() returns 1
	      int action = event.getAction();


        Log.d("ENGINE","KeyCode = " + keyCode);
        if (action == KeyEvent.ACTION_DOWN)
        {
            // Any key down other than unknown, enter or delete is sent as its Unicode character; a
            // key with no character has getUnicodeChar 0, which is still sent as a one-character
            // string.
            if ((keyCode != KeyEvent.KEYCODE_UNKNOWN) && (keyCode != KeyEvent.KEYCODE_ENTER) && (keyCode != KeyEvent.KEYCODE_DEL))
            {
                    Log.d("ENGING", "Put know");
                    m_StarEngine.SetInputChar(String.valueOf((char) event.getUnicodeChar()));
                return true;
            }
        }
        if (action == KeyEvent.ACTION_UP)
        {
            // Enter and delete act on key up while other keys act on key down, so each press makes
            // one engine call.
            if (keyCode == KeyEvent.KEYCODE_ENTER)
            {
                Log.d("Engine","Press Enter");
                m_StarEngine.showVirtualKeyboard(false);
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_DEL)
            {
                m_StarEngine.SetDeleteChar();
                Log.d("ENGING", "DELETE");
                return true;
            }
        }
        // ACTION_MULTIPLE with KEYCODE_UNKNOWN carries a whole string in getCharacters, which is
        // passed on as one input.
        if ((action == KeyEvent.ACTION_MULTIPLE) && (keyCode == KeyEvent.KEYCODE_UNKNOWN))
        {
            Log.d("ENGING", "Put Unknow");
            m_StarEngine.SetInputChar(event.getCharacters());
        }

		// Returning true consumes every key event, including those no branch handled.
		return true;

    }

}
