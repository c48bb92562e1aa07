package app.common2;

import com.blankj.utilcode.util.TimeUtils;

/**
 * Formats epoch milliseconds with a date pattern, in the default time zone.
 */
public class TimeFormatter {

    public static String format(long millis, String pattern) {
        return TimeUtils.millis2String(millis, pattern);
    }

    /**
     * Gives the same result as format for the same pattern.
     */
    public static String formatTime(long millis, String pattern) {
        return TimeUtils.millis2String(millis, pattern);
    }
}
