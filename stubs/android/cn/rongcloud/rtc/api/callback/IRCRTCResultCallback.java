// Stand-in for RongCloud RTC (cn.rongcloud.rtc): result of an RTC call.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;

public abstract class IRCRTCResultCallback {
    public abstract void onSuccess();

    public abstract void onFailed(RTCErrorCode errorCode);
}
