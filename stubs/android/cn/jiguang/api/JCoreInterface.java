// Stand-in for JPush: only the members the app calls.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    private static boolean wakeEnable = true;

    /** Whether the SDK may wake other apps' push services; the stand-in only records it. */
    public static void setWakeEnable(Context context, boolean enable) { wakeEnable = enable; }
}
