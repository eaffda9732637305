package com.sa.realmlm;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * <h2>StarNDKLib</h2>
 * <p>This class is a JNI call between java and native c++ directly.
 * All function call defined in below must be implemented with same
 * name in native code.
 * </p> 
 */

public class StarNDKLib {
    // Image Byte Buffer
    static byte imageBuffer[] = new byte[1024*100];
    // Game request call from native.
    static boolean callChanging = false;
    static boolean callKeyboard = false;
    static boolean callFacebook = false;
    static int textBoxIdx = 0;

	/**
	 * initialize the engine
	 * @param Width screen width
	 * @param Height screen height
	 */
	public static native void init(int Width, int Height);
	
	/**
	 * Called each frame to advance the engine.
	 */
	public static native void step();




    static String fbID;
    static  int price;
    /**
     * This instance method writes static fields, so every StarNDKLib shares fbID, price and the
     * request flags. Nothing in this class resets them.
     */
    public void SetChanging(String facebookID, int price)
    {
        Log.v("JavaCall", "Test");
        this.fbID = facebookID;
        this.price = price;
        this.callChanging = true;
        Log.v("JavaCall", this.fbID + String.valueOf(this.price));

    }
    public void SetCallKeyboard(int pos)
    {
        this.callKeyboard = true;
        this.textBoxIdx=pos;
    }
    public void SetCallFacebook()
    {
        this.callFacebook = true;
    }
	
	public static native void test();
	
	public static native void SetByteArray(byte[] bitmap, int size);

    private void GetImageFromURL(String Url)
    {
        int i = 0;

        Log.v("FacebookImg", Url);

        HttpURLConnection conn = null;
        InputStream is = null;
        try{
            URL url = new URL(Url);
            conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            is = conn.getInputStream();

            // Read until the buffer is full or the stream ends
            int read;
            // Reads at most imageBuffer.length bytes (1024*100 = 102400), so a larger image is cut
            // off there. The loop also stops when read returns -1 at end of stream.
            while (i < imageBuffer.length && (read = is.read(imageBuffer, i, imageBuffer.length - i)) > 0)
            {
                i += read;
            }
        }
        catch(IOException ex)
        {

        }
        finally
        {
            try { if (is != null) is.close(); } catch (IOException ex) { }
            if (conn != null) conn.disconnect();
        }
        Log.v("Facebook Img", String.valueOf(i));
        // After an IOException, i still counts the bytes read before the failure, or 0 if nothing
        // was read, and that count is passed on.
        this.SetByteArray(imageBuffer, i);


    }
}
