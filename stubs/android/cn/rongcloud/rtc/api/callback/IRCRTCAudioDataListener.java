// Stand-in for RongCloud RTC (cn.rongcloud.rtc): sees (and may replace) each audio frame.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RCRTCAudioFrame;

public abstract class IRCRTCAudioDataListener {
    public abstract byte[] onAudioFrame(RCRTCAudioFrame frame);
}
