/*
 * Static switch for the talk library's logging; setEnabled changes one flag shared by every
 * method.
 */
package app.common.time;

import android.util.Log;

/**
 * 管理log的打开、关闭操作
 */
public class TalkLog {
    private static final String TAG = "QC603";
    private static boolean enabled = true;

    public static void verbose(String logTxt) {
        if (enabled) {
        }
    }

    public static void debug(String tagName, String logTxt) {
        if (enabled) {
            String msg = tagName + ":" + logTxt;
        }
    }

    public static void info(String tagName, String logTxt) {
        if (enabled) {
            String msg = tagName + ":" + logTxt;
        }
    }

    public static void error(String tagName, String logTxt, Throwable e) {
        if (enabled) {
            String msg = tagName + ":" + logTxt;
            // Error is the only method that writes to the Android log, under the fixed tag, with
            // the message as tagName:logTxt and the throwable's stack trace.
            Log.e(TAG, msg,e);
        }
    }

    public static void setEnabled(boolean enabled) {
        TalkLog.enabled = enabled;
    }
}
