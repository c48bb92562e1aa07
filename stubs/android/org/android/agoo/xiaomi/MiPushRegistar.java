// Stand-in for Umeng push vendor channels (the vendor accs artifacts are not served): the vendor registers only on its own phones, so on any other device (Robolectric too) this does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) { }
}
