// Stand-in for RongCloud RTC (cn.rongcloud.rtc): media type of a stream.
package cn.rongcloud.rtc.base;

public enum RCRTCMediaType {
    AUDIO, VIDEO
}
