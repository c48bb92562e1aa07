// Stand-in for RongCloud RTC (cn.rongcloud.rtc): parameter enums.
package cn.rongcloud.rtc.base;

public class RCRTCParamsType {
    public enum AudioCodecType {
        PCMU, OPUS
    }
}
