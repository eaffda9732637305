/*
 * Builds one StarNDKView and one StarNDKEngine on it, hands the view's key and touch events to a
 * single StarNDKEvents, and passes pause and resume on to the view.
 */
package com.sa.realmlm;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher activity: loads the native engine and shows the game view, whose events go to the
 * engine through StarNDKEvents.
 */
public class StarNDKActivity extends Activity {
	static {
		// Runs when the class loads, before onCreate, so the library is loaded before any native
		// call can happen.
		System.loadLibrary("StarEngine");
	}

	StarNDKView view;
	StarNDKEngine engine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = new StarNDKView(this, this);
		engine = new StarNDKEngine(this, view);
		StarNDKEvents events = new StarNDKEvents(this, this, engine);
		view.setOnKeyListener(events);
		view.setOnTouchListener(events);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		setContentView(view);
	}

	@Override
	protected void onPause() {
		super.onPause();
		view.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		view.onResume();
	}
}
