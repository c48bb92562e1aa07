/*
 * Decides whether camera frames show a dark scene. It averages sampled luma bytes of YUV420 frames
 * and compares the last three averages with a threshold. The threshold is read from SharedPre at
 * construction and defaults to 0x5F. Calls within 400 ms of the previous measurement return false
 * without examining the frame. All overloads lead to the one taking an explicit threshold, which
 * owns the timestamp and the ring of averages.
 */
package com.taldabex.qtalk.sdk;

import android.os.SystemClock;

import com.taldabex.qtalk.sdk.utils.LogDeal;
import com.taldabex.qtalk.sdk.utils.SharedPre;

import java.nio.ByteBuffer;

public class CameraLightCalHelper
{
    private static final String TAG = "CameraLightCalHelper";

    private static final int DEFAULT_LOW_BRIGHTNESS = 0x5F;

    private long lastRecordTime = SystemClock.elapsedRealtime();

    private int darkIndex = 0;

    /**
     * Seeded at 255, so at least three measured frames must fall at or below the threshold before
     * dark is reported, unless the threshold is 255 or more.
     */
    private long[] darkList = new long[]{255l, 255l, 255l};

    private int waitScanTime = 400;//计算光强的间隔时间

    private int darkValue = DEFAULT_LOW_BRIGHTNESS;

    public CameraLightCalHelper()
    {
        darkValue = SharedPre.getInstance().getInt("taldabex_key_light_dark_value", DEFAULT_LOW_BRIGHTNESS);
    }

    public boolean isDark(ByteBuffer bb, int width, int height)
    {
        long now = SystemClock.elapsedRealtime();
        if ((now - lastRecordTime) < waitScanTime)
        {
            return false;
        }

        // Reading advances the buffer's position to its limit, so the caller's buffer is consumed.
        // The throttle check above skips this copy while throttled, but only the inner overload
        // updates the timestamp.
        int total = bb.remaining();
        byte[] curFrame = new byte[total];
        bb.get(curFrame, 0, total);

        return isDark(curFrame, width, height);
    }

    public boolean isDark(final byte[] curFrame, int width, int height)
    {
        return isDark(darkValue, curFrame, width, height);
    }

    public boolean isDark(int curDarkValue, final byte[] curFrame, int width, int height)
    {
        long now = SystemClock.elapsedRealtime();
        if ((now - lastRecordTime) < waitScanTime)
        {
            return false;
        }
        // Updated before the size check, so a frame of the wrong size still restarts the 400 ms
        // wait without being measured.
        lastRecordTime = now;
        boolean isDark = false;

        long startTime = now;
        long totalBrightness = 0;

        long totalPixel = width * height;

        // only frames whose size matches a YUV420 buffer (1.5 bytes per pixel) are measured
        float lenFloat = 1.5f * totalPixel;
        // For example, 640x480 gives 307200 pixels, and only a buffer of exactly 460800 bytes is
        // measured. The luma plane is the first totalPixel bytes.
        if (Math.abs(curFrame.length - lenFloat) < 0.00001f)
        {
            startTime = SystemClock.elapsedRealtime();
            // sample every 16th luma byte
            for (int index = 0; index < totalPixel; index += 0x10)
            {
                totalBrightness += curFrame[index] & 0xFF;
            }

            // Divides by the number of samples taken. For 640x480 that is 307200/16 = 19200
            // sampled bytes, giving an average from 0 to 255.
            totalBrightness = totalBrightness / (totalPixel / 0x10);

            //calculate
            int listIndex = darkIndex % darkList.length;
            darkList[listIndex] = totalBrightness;
            // darkIndex stays between 1 and 3, and the modulo above wraps it back to slot 0.
            darkIndex = listIndex + 1;
            boolean isDarkEvn = true;
            for (int index = 0; index < darkList.length; index++)
            {
                // A value equal to the threshold still counts as dark; any one of the three values
                // above it cancels dark.
                if (darkList[index] > curDarkValue)
                {
                    isDarkEvn = false;
                    break;
                }
            }

            if (isDarkEvn)
            {
                isDark = true;
            }

            LogDeal.D(TAG, "摄像头环境亮度为 ： " + totalBrightness + " isDarkEnv " + isDarkEvn);
            long endTime = SystemClock.elapsedRealtime();
            LogDeal.D(TAG, "cal light const " + (endTime - startTime) + " ms");
        }

        return isDark;
    }
}
