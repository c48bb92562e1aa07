// Stand-in for Umeng push (ACCS channel of com.umeng.umsdk:push; the served 6.0.1 does not fit the app): only the members the app calls.
package com.taobao.agoo;

import android.content.Context;

public class TaobaoRegister {
    private static String accsConfigTag;

    public static void setAccsConfigTag(Context context, String tag) { accsConfigTag = tag; }
}
