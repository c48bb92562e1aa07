package app.common2;

import com.blankj.utilcode.util.LogUtils;

/**
 * Debug log through utilcode's LogUtils (follows its log switch).
 */
public class Logger {

    public static void log(String msg) {
        LogUtils.d(msg);
    }

    public static void log(String tag, String msg) {
        // The tag is used for this line only, in place of LogUtils' global tag.
        LogUtils.dTag(tag, msg);
    }
}
