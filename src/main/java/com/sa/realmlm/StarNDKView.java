package com.sa.realmlm;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import javax.microedition.khronos.egl.EGL10;

//GLSurfaceView构造，设置view相关属性，渲染类等

class StarNDKView extends GLSurfaceView {
	/**
	 * These are static, so each new view replaces the renderer and activity held here.
	 */
	static StarNDKRender mRender;
	static StarNDKActivity act;
	static boolean bHaveRender = false;

	public StarNDKView(Context c, StarNDKActivity a) {
		super(c);
		init(false, 0, 0);
		act = a;
		mRender = new StarNDKRender(c, a);	
		mRender.ndkView = this;
		//创建渲染类
		setRenderer(mRender);
	}	
	private static InputMethodManager getSystemService(String ns) {
		return null;
	}

	/**
	 * The raw action is compared without masking, so secondary-pointer down and up events match no
	 * branch. Returning true still consumes them, which keeps this view receiving the rest of the
	 * gesture.
	 */
	public boolean onTouchEvent(final MotionEvent event) {
		int action = event.getAction();
		int count = event.getPointerCount();		
		int i;
		if (action == MotionEvent.ACTION_DOWN) {
			// The count is sent before the per-pointer calls, and touchId is the pointer index i,
			// not the pointer id.
			TouchDownCount(count);
			for (i = 0; i < count; i++) {
				TouchDown(i, event.getX(i), event.getY(i));
			}
		}
		if (action == MotionEvent.ACTION_MOVE) {
			TouchMoveCount(count);
			for (i = 0; i < count; i++) {
				TouchMove(i, event.getX(i), event.getY(i));
			}
		}
		if (action == MotionEvent.ACTION_UP) {
			TouchUpCount(count);
			for (i = 0; i < count; i++) {
				TouchUp(i, event.getX(i), event.getY(i));
			}
		}
		return true;
	}

	public static native void TouchDown(int touchId, float x, float y);
	public static native void TouchMove(int touchId, float x, float y);
	public static native void TouchUp(int touchId, float x, float y);
	public static native void TouchDownCount(int count);
	public static native void TouchMoveCount(int count);
	public static native void TouchUpCount(int count);

	/**
	 * Standard View constructor. In order to render something, you
	 * must call {@link #setRenderer} to register a renderer.
	 * @param context
	 * @param translucent True if the surface is to be translucent.
	 * @param depth Unused.
	 * @param stencil Unused.
	 */
	public StarNDKView(Context context, boolean translucent, int depth,
			int stencil) {
		super(context);
		init(translucent, depth, stencil);
	}

	private void init(boolean translucent, int depth, int stencil) {

		/* For a translucent surface, switch the pixel format to TRANSLUCENT;
		 * otherwise the default format is kept.
		 */
		if (translucent) {
			getHolder().setFormat(PixelFormat.TRANSLUCENT);
		}

	}

	private static String TAG = "StarNDKView";


	private static void checkEglError(String prompt, EGL10 egl) {
		int error;
		// eglGetError reports one error per call, so this loops until EGL_SUCCESS to log every
		// pending error.
		while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
			Log.e(TAG, String.format("%s: EGL error: 0x%x", prompt, error));
		}
	}

	private static final boolean DEBUG = false;
	static boolean initFB = false;

}
