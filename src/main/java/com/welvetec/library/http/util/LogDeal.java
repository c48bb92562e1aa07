/*
 * Static logging helper whose public e, w and d methods prefix the message with an alias and pass
 * it to one private log method. A global enabled flag gates all of them. The log method chooses
 * between Android Log and standard output through platformPrint.
 */
package com.welvetec.library.http.util;

import android.util.Log;

/**
 * 日志辅助类
 *
 */
public class LogDeal {
    /**
     * 日志输出级别
     */
    public enum Level {
        DEBUG, WARN, ERROR
    }

    /**
     * Every public method checks this flag before it builds the message, and enableLog changes it
     * for the whole process.
     */
    private static boolean enabled = true;
    private static final String TAG = "QdHttp";

    /**
     * When true, ERROR and WARN go to Android Log under the fixed tag. When false, the message of
     * every level is printed to standard output and the throwable is dropped.
     */
    public static boolean platformPrint = true;

    /**
     * 开启或关闭日志输出
     * @param enable
     */
    public static void enableLog(boolean enable) {
        enabled = enable;
    }

    /**
     * 输出日志
     * @param level
     * @param msg
     * @param throwable
     */
    private static void log(Level level, String msg, Throwable throwable) {
        if(platformPrint) {
            // DEBUG has no case here, so debug messages give no output while platformPrint is
            // true.
            switch (level) {
                case ERROR:
                    Log.e(TAG, msg, throwable);
                    break;
                case WARN:
                    Log.w(TAG, msg, throwable);
                    break;
            }
        }else{
            System.out.println(msg);//输出调试日志
        }
    }

    /**
     * 输出错误日志
     * @param alias
     * @param msg
     */
    public static void e(String alias, String msg) {
        if(enabled){
            // The message becomes alias + ":" + msg; for example, alias net and msg timeout give
            // net:timeout.
            log(Level.ERROR, alias + ":" + msg, null);
        }
    }

    /**
     * 输出错误日志
     * @param alias
     * @param msg
     * @param throwable
     */
    public static void e(String alias, String msg, Throwable throwable) {
        if(enabled) {
            log(Level.ERROR, alias + ":" + msg, throwable);
        }
    }

    public static void w(String alias, String msg) {
        if(enabled) {
            log(Level.WARN, alias + ":" + msg, null);
        }
    }

    public static void w(String msg) {
        if (enabled) {
            log(Level.WARN, msg, null);
        }
    }

    public static void w(String alias, String msg, Throwable throwable) {
        if (enabled) {
            log(Level.WARN, alias + ":" + msg, throwable);
        }
    }

    public static void d(String alias, String msg) {
        if(enabled) {
            log(Level.DEBUG, alias + ":" + msg, null);
        }
    }

    public static void d(String msg) {
        if(enabled) {
            log(Level.DEBUG, msg, null);
        }
    }
}
