// Stand-in for Umeng push (com.umeng.umsdk:push 6.0.1 is the only version served; it lacks setNotificationOnForeground and needs unserved Alibaba libraries): only the members the app calls.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String desc);
}
