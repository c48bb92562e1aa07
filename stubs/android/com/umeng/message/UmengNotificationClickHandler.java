// Stand-in for Umeng push (com.umeng.umsdk:push 6.0.1 is the only version served; it lacks setNotificationOnForeground and needs unserved Alibaba libraries): the handler told of a notification click; a custom action does nothing unless the app overrides it.
package com.umeng.message;

import android.content.Context;
import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) { }
}
