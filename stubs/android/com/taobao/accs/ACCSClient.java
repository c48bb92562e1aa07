// Stand-in for Umeng push (ACCS channel of com.umeng.umsdk:push; the served 6.0.1 does not fit the app): keeps the configs by tag; no connection is made.
package com.taobao.accs;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class ACCSClient {
    private static final Map<String, AccsClientConfig> configs = new HashMap<>();

    public static synchronized void init(Context context, AccsClientConfig config) {
        configs.put(config.getTag(), config);
    }
}
