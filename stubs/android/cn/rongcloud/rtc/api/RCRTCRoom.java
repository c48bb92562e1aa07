// Stand-in for RongCloud RTC (cn.rongcloud.rtc): a joined room. remoteUserPublish() is the remote side (the door station) joining and publishing.
package cn.rongcloud.rtc.api;

import android.os.Handler;
import android.os.Looper;

import cn.rongcloud.rtc.api.callback.IRCRTCAudioDataListener;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RCRTCRoom {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String roomId;
    private final List<RCRTCRemoteUser> remoteUsers = new CopyOnWriteArrayList<>();
    private final RCRTCLocalUser localUser = new RCRTCLocalUser(this);
    private volatile IRCRTCRoomEventsListener listener;
    private volatile IRCRTCAudioDataListener remoteAudioDataListener;
    private volatile boolean left;

    RCRTCRoom(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public List<RCRTCRemoteUser> getRemoteUsers() {
        return remoteUsers;
    }

    public RCRTCLocalUser getLocalUser() {
        return localUser;
    }

    public void registerRoomListener(IRCRTCRoomEventsListener listener) {
        this.listener = listener;
    }

    public void unregisterRoomListener() {
        listener = null;
    }

    /**
     * Kept but never called here, whereas the real room passes each remote audio frame to it.
     */
    public void setRemoteAudioDataListener(IRCRTCAudioDataListener listener) {
        remoteAudioDataListener = listener;
    }

    boolean isLeft() {
        return left;
    }

    void leave() {
        left = true;
        remoteUsers.clear();
    }

    /** Remote side: user {@code userId} joins and publishes one stream per media type. */
    public RCRTCRemoteUser remoteUserPublish(String userId, RCRTCMediaType... types) {
        RCRTCRemoteUser user = new RCRTCRemoteUser(userId);
        List<RCRTCInputStream> streams = new ArrayList<>();
        for (RCRTCMediaType t : types) {
            streams.add(t == RCRTCMediaType.VIDEO ? new RCRTCVideoInputStream(userId) : new RCRTCInputStream(userId, t));
        }
        user.getStreams().addAll(streams);
        remoteUsers.add(user);
        MAIN.post(() -> {
            IRCRTCRoomEventsListener l = listener;
            if (l != null) {
                l.onUserJoined(user);
                l.onRemoteUserPublishResource(user, streams);
            }
        });
        return user;
    }
}
