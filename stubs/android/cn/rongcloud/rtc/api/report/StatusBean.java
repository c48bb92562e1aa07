// Stand-in for RongCloud RTC (cn.rongcloud.rtc): quality figures of one stream.
package cn.rongcloud.rtc.api.report;

public class StatusBean {
    public String uid;
    public int frameWidth;
    public int frameHeight;
    public int frameRate;
    public long bitRate;
    public long packetLostRate;
    public int audioLevel;
}
