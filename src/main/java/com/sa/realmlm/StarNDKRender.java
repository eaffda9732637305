package com.sa.realmlm;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** This class implements android render code to communicate with native code
 */
class StarNDKRender implements GLSurfaceView.Renderer{


     static StarNDKView ndkView;
     static StarNDKActivity act;
     static boolean initAtk = false;

	/**
	 * Constructor
	 * @param context Android context
	 * @param starAct activity owning this renderer
	 */
    public StarNDKRender(Context context, StarNDKActivity starAct) {
		this.context = context;
        // act is static, so only the activity of the most recently built renderer is kept.
        this.act = starAct;
	 }
	
    @Override
    public void onDrawFrame(GL10 gl) {

				// Runs on the GL thread once per frame.
				StarNDKLib.step();
				// The engine asks for the keyboard during step(); the UI thread shows it.
				if (StarNDKLib.callKeyboard) {
					StarNDKLib.callKeyboard = false;
					messageHandler.sendEmptyMessage(0);
				}
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

		// initialize the rendering with the new surface size
        StarNDKLib.init(width,  height);
    }

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}
	
    private Handler messageHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		act.engine.showVirtualKeyboard(true);
    	}
    };

	private Context context;
	 


}
