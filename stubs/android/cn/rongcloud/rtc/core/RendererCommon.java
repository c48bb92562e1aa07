// Stand-in for RongCloud RTC (cn.rongcloud.rtc): video scaling types.
package cn.rongcloud.rtc.core;

public class RendererCommon {
    public enum ScalingType {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED
    }
}
