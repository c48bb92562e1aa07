/*
 * Keeps one process-wide debug switch, on by default. Both logging methods check it before joining
 * tag and message as "tag:message". setDebugEnabled writes the same public field that callers can
 * also assign directly.
 */
package com.welvetec.opendoor.log;

public class DebugLog {
    public static String supportedCodes = "QC202&QC204";

    public static boolean debugEnabled = true;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    // The message is built but not written anywhere.
    public static void logMessage(String tag, String message) {
        // When the switch is off, no string is built at all.
        if (debugEnabled) {
            StringBuilder builder = new StringBuilder();
            builder.append(tag).append(":").append(message);
            String messageStr = builder.toString();
        }
    }

    // The message is built but not written anywhere.
    public static void logMessageWithError(String tag, String message, Throwable throwable) {
        if (debugEnabled) {
            StringBuilder builder = new StringBuilder();
            builder.append(tag).append(":").append(message);
            String messageStr = builder.toString();
        }
    }
}
