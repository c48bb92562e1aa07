/*
 * Forwards debug, warning and error logs to the LogPrinter singleton. Every tag gets the "mx_"
 * prefix, so tag "call" logs as "mx_call", and the forms without a tag use the bare prefix.
 */
package com.taldabex.qtalk.mix.utils;

import logging.support.util.core.printer.LogPrinter;

public class MxLogger {

    private static String TAG = "mx_";

    /**
     * Gates every method. Nothing in this class changes it, so logging is always on.
     */
    private static boolean isPrint = true;

    public static void D(String tag , String msg){
        if(isPrint){
            LogPrinter.getInstance().d(TAG+tag,msg);
        }
    }

    public static void D(String msg){
        if(isPrint){
            LogPrinter.getInstance().d(TAG,msg);
        }
    }

    public static void W(String msg){
        if(isPrint){
            LogPrinter.getInstance().w(TAG,msg);
        }
    }

    public static void W(String tag , String msg){
        if(isPrint){
            LogPrinter.getInstance().w(TAG+tag,msg);
        }
    }

    public static void E(String tag , String msg){
        if(isPrint){
            LogPrinter.getInstance().e(TAG+tag,msg);
        }
    }

    public static void E(String tag , String msg , Throwable e){
        if(isPrint){
            LogPrinter.getInstance().e(TAG+tag,msg,e);
        }
    }
}
