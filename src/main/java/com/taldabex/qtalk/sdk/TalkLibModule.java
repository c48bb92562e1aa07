/*
 * Stores the application context for other threads to read, then loads the native libraries once.
 */
package com.taldabex.qtalk.sdk;

import android.content.Context;

import com.taldabex.qtalk.sdk.jni.TalkLibLoader;

public final class TalkLibModule
{
    public static volatile Context sContext;

    public static void init(final Context context)
    {
        sContext = context;

        TalkLibLoader.getInstance().load();
    }
}
