// Stand-in for RongCloud RTC (cn.rongcloud.rtc): one frame of PCM audio.
package cn.rongcloud.rtc.base;

public class RCRTCAudioFrame {
    private final byte[] bytes;

    public RCRTCAudioFrame(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
