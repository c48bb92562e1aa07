// Stand-in for RongCloud RTC (cn.rongcloud.rtc): size class of a video stream.
package cn.rongcloud.rtc.base;

public enum RCRTCStreamType {
    NORMAL, TINY
}
