/*
 * Provides a base room-events listener for the real-time call room. Every callback it overrides
 * only writes a debug log line and does nothing else. Subclasses extend it and override just the
 * events they act on, and the rest still get logged. The remote-user callbacks read the user ID
 * from the user argument for the log text, so they rely on that argument being non-null.
 */
package com.taldabex.faceaccess.talk.service.rongcloud;

import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;

import app.common.time.TalkLog;

import java.util.List;

public abstract class RCRTCRoomEventsListenerWrapper extends IRCRTCRoomEventsListener {

    /**
     * Tag shared by each log line below, so all room events from this class can be filtered
     * together.
     */
    private static final String TAG = "RCRTCRoomEventsListenerWrapper";

    @Override
    public void onLeaveRoom(int i) {
        // The int argument is logged as given, without interpreting its value.
        TalkLog.debug(TAG, "onLeaveRoom:" + i);
    }

    @Override
    public void onPublishLiveStreams(List<RCRTCInputStream> list) {
        TalkLog.debug(TAG, "onPublishLiveStreams");
    }

    @Override
    public void onRemoteUserMuteAudio(RCRTCRemoteUser rcrtcRemoteUser, RCRTCInputStream rcrtcInputStream, boolean b) {
        // The stream argument is not logged; only the user ID and the mute flag are.
        TalkLog.debug(TAG, "onRemoteUserMuteAudio:" + rcrtcRemoteUser.getUserId() + ", mute:" + b);
    }

    @Override
    public void onRemoteUserMuteVideo(RCRTCRemoteUser rcrtcRemoteUser, RCRTCInputStream rcrtcInputStream, boolean b) {
        TalkLog.debug(TAG, "onRemoteUserMuteVideo:" + rcrtcRemoteUser.getUserId() + ", mute:" + b);
    }

    @Override
    public void onRemoteUserPublishResource(RCRTCRemoteUser rcrtcRemoteUser, List<RCRTCInputStream> list) {
        TalkLog.debug(TAG, "onRemoteUserPublishResource:" + rcrtcRemoteUser.getUserId());
    }

    @Override
    public void onRemoteUserUnpublishResource(RCRTCRemoteUser rcrtcRemoteUser, List<RCRTCInputStream> list) {
        TalkLog.debug(TAG, "onRemoteUserUnpublishResource:" + rcrtcRemoteUser.getUserId());
    }

    @Override
    public void onUnpublishLiveStreams(List<RCRTCInputStream> list) {
        TalkLog.debug(TAG, "onUnpublishLiveStreams");
    }

    @Override
    public void onUserJoined(RCRTCRemoteUser rcrtcRemoteUser) {
        TalkLog.debug(TAG, "onUserJoined:" + rcrtcRemoteUser.getUserId());
    }

    @Override
    public void onUserLeft(RCRTCRemoteUser rcrtcRemoteUser) {
        TalkLog.debug(TAG, "onUserLeft:" + rcrtcRemoteUser.getUserId());
    }

    @Override
    public void onUserOffline(RCRTCRemoteUser rcrtcRemoteUser) {
        TalkLog.debug(TAG, "onUserOffline:" + rcrtcRemoteUser.getUserId());
    }
}
