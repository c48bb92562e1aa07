// Stand-in for Umeng push vendor channels (the vendor accs artifacts are not served): the vendor registers only on its own phones, so on any other device (Robolectric too) this does nothing.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) { }
}
