// Stand-in for the Udesk customer-service SDK (a vendor AAR that is not served): entering the chat records the session (user token and configuration); there is no chat screen or Udesk server here.
package cn.udesk;

import android.content.Context;
import android.util.Log;

import cn.udesk.config.UdeskConfig;

public class UdeskSDKManager {

    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    private volatile String sdkToken;
    private volatile UdeskConfig config;

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        this.config = config;
        this.sdkToken = sdkToken;
        Log.i("UdeskSDKManager", "entryChat: " + sdkToken + " " + (config == null ? "{}" : config.defaultUserInfo));
    }
}
