// Stand-in for RongCloud RTC (cn.rongcloud.rtc): a remote video stream and the view it renders into.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCStreamType;

public class RCRTCVideoInputStream extends RCRTCInputStream {
    private RCRTCStreamType streamType = RCRTCStreamType.NORMAL;
    private RCRTCVideoView videoView;

    public RCRTCVideoInputStream(String userId) {
        super(userId, RCRTCMediaType.VIDEO);
    }

    public void setStreamType(RCRTCStreamType streamType) {
        this.streamType = streamType;
    }

    public RCRTCStreamType getStreamType() {
        return streamType;
    }

    /**
     * Only stored; nothing renders into the view, whereas the real stream draws decoded video
     * there.
     */
    public void setVideoView(RCRTCVideoView videoView) {
        this.videoView = videoView;
    }

    public RCRTCVideoView getVideoView() {
        return videoView;
    }
}
