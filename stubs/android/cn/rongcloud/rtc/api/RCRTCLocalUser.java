// Stand-in for RongCloud RTC (cn.rongcloud.rtc): this user in the room: what it publishes and subscribes (no media flows here).
package cn.rongcloud.rtc.api;

import android.os.Handler;
import android.os.Looper;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RTCErrorCode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RCRTCLocalUser {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final RCRTCRoom room;
    private final List<RCRTCInputStream> subscribed = new CopyOnWriteArrayList<>();
    private volatile boolean published;

    RCRTCLocalUser(RCRTCRoom room) {
        this.room = room;
    }

    /**
     * Only records the streams here, while the real SDK starts receiving their media.
     */
    public void subscribeStreams(List<? extends RCRTCInputStream> streams, IRCRTCResultCallback callback) {
        if (room.isLeft()) {
            MAIN.post(() -> callback.onFailed(RTCErrorCode.RongRTCCodeNotInRoom));
            return;
        }
        subscribed.addAll(streams);
        MAIN.post(callback::onSuccess);
    }

    /**
     * Only sets the flag; no microphone or camera data is captured or sent, as the real SDK does.
     */
    public void publishDefaultStreams(IRCRTCResultCallback callback) {
        if (room.isLeft()) {
            MAIN.post(() -> callback.onFailed(RTCErrorCode.RongRTCCodeNotInRoom));
            return;
        }
        published = true;
        MAIN.post(callback::onSuccess);
    }

    public void unpublishDefaultStreams(IRCRTCResultCallback callback) {
        published = false;
        MAIN.post(callback::onSuccess);
    }

    public List<RCRTCInputStream> getSubscribedStreams() {
        return subscribed;
    }

    public boolean isPublished() {
        return published;
    }
}
