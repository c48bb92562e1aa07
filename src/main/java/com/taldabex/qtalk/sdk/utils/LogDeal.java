/*
 * Thin logging front end over LogPrinter: every message is sent only while isPrint is true, and
 * each tag gets the "sdk_" prefix, so tag "SoUtils" logs as "sdk_SoUtils"; the one-argument forms
 * log under the bare prefix.
 */
package com.taldabex.qtalk.sdk.utils;

import logging.support.util.core.printer.LogPrinter;

public class LogDeal {

    private static boolean isPrint = true;
    private static String TAG = "sdk_";

    public static void D(String tag, String msg) {
        if (isPrint)
            LogPrinter.getInstance().d(TAG + tag, msg);
    }

    public static void W(String tag, String msg) {
        if (isPrint)
            LogPrinter.getInstance().w(TAG + tag, msg);
    }

    public static void E(String tag, String msg, Throwable e) {
        if (isPrint)
            LogPrinter.getInstance().e(TAG + tag, msg, e);
    }

    public static void D(String msg) {
        if (isPrint)
            LogPrinter.getInstance().d(TAG, msg);
    }

    public static void W(String msg) {
        if (isPrint)
            LogPrinter.getInstance().w(TAG, msg);
    }
}
