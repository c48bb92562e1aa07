/*
 * Loads the four native libraries that the native methods depend on, at most once per process. An
 * AtomicBoolean compare-and-set picks one caller to run loadLib, and load failures are logged
 * rather than thrown.
 */
package com.taldabex.qtalk.sdk.jni;

import com.taldabex.qtalk.sdk.utils.LogDeal;

import java.util.concurrent.atomic.AtomicBoolean;

public class TalkLibLoader
{
    private static final String TAG = "TalkLibLoader";

    private static TalkLibLoader sInstance = new TalkLibLoader();

    public static TalkLibLoader getInstance()
    {
        return sInstance;
    }

    private AtomicBoolean bInit = new AtomicBoolean(false);

    public void load()
    {
        // The flag is set before loading starts, so a concurrent second caller returns at once,
        // possibly while the first is still loading.
        if (bInit.compareAndSet(false, true))
        {
            loadLib();
        }
    }

    private void loadLib()
    {
        long startTime = System.currentTimeMillis();
        try
        {
            System.loadLibrary("openh264");
            System.loadLibrary("yuv");
            System.loadLibrary("webrtc");
            System.loadLibrary("native_qtalk");
        }
        catch (UnsatisfiedLinkError ex)
        {
            LogDeal.D(TAG, "load lib from path ");
            ex.printStackTrace();

        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new RuntimeException("copySo err " + e.toString());
        }
        LogDeal.D(TAG, "init_lib const " + (System.currentTimeMillis() - startTime) + "ms");
   }
}
