// Stand-in for RongCloud RTC (cn.rongcloud.rtc): another user in the room and the streams it publishes.
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.stream.RCRTCInputStream;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RCRTCRemoteUser {
    private final String userId;
    private final List<RCRTCInputStream> streams = new CopyOnWriteArrayList<>();

    public RCRTCRemoteUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public List<RCRTCInputStream> getStreams() {
        return streams;
    }
}
