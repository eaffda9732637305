/*
 * Gives StarNDKEvents one object for all engine calls: touch calls go straight to static methods
 * of StarNDKView, text calls go to the natives below, and the keyboard call goes to the input
 * method service for the stored view.
 */
package com.sa.realmlm;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The engine as StarNDKEvents sees it: touches go to the natives of StarNDKView, text to the
 * engine's text box, and the soft keyboard is shown or hidden for the game view.
 */
public class StarNDKEngine {
	final protected Activity m_activity;
	final protected View m_view;

	public StarNDKEngine(Activity activity, View view)
	{
		m_activity = activity;
		m_view = view;
	}

	/**
	 * Each of these passes its arguments unchanged to the static method of the same name, so
	 * neither stored field is used.
	 */
	public void TouchDownCount(int count) { StarNDKView.TouchDownCount(count); }
	public void TouchDown(int touchId, float x, float y) { StarNDKView.TouchDown(touchId, x, y); }
	public void TouchMoveCount(int count) { StarNDKView.TouchMoveCount(count); }
	public void TouchMove(int touchId, float x, float y) { StarNDKView.TouchMove(touchId, x, y); }
	public void TouchUpCount(int count) { StarNDKView.TouchUpCount(count); }
	public void TouchUp(int touchId, float x, float y) { StarNDKView.TouchUp(touchId, x, y); }

	/** Adds the text to the engine's active text box. */
	public native void SetInputChar(String text);

	/** Deletes the last character of the engine's active text box. */
	public native void SetDeleteChar();

	public void showVirtualKeyboard(boolean show)
	{
		InputMethodManager imm = (InputMethodManager) m_activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (show) {
			imm.showSoftInput(m_view, 0);
		} else {
			// Hiding goes by the view's window token, which is null until the view is attached to
			// a window.
			imm.hideSoftInputFromWindow(m_view.getWindowToken(), 0);
		}
	}
}
