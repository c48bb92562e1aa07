// Stand-in for RongCloud RTC (cn.rongcloud.rtc): a media stream of a user.
package cn.rongcloud.rtc.base;

public class RCRTCStream {
    private final String userId;
    private final RCRTCMediaType mediaType;

    public RCRTCStream(String userId, RCRTCMediaType mediaType) {
        this.userId = userId;
        this.mediaType = mediaType;
    }

    public String getUserId() {
        return userId;
    }

    public RCRTCMediaType getMediaType() {
        return mediaType;
    }

    @Override
    public String toString() {
        return userId + "/" + mediaType;
    }
}
