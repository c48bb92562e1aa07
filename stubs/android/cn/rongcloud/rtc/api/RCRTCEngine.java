// Stand-in for RongCloud RTC (cn.rongcloud.rtc): the engine. joinRoom after init gives a room (one at a time); there is no media server, so no audio or video flows.
package cn.rongcloud.rtc.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.base.RTCErrorCode;

public class RCRTCEngine {
    private static final RCRTCEngine INSTANCE = new RCRTCEngine();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private volatile RCRTCConfig config;
    private volatile RCRTCRoom room;
    private volatile IRCRTCStatusReportListener statusReportListener;
    private final RCRTCMicOutputStream audioStream = new RCRTCMicOutputStream();
    private final RCRTCCameraOutputStream videoStream = new RCRTCCameraOutputStream();

    public static RCRTCEngine getInstance() {
        return INSTANCE;
    }

    public void init(Context context, RCRTCConfig config) {
        this.config = config;
    }

    public RCRTCConfig getConfig() {
        return config;
    }

    /**
     * Succeeds at once on the main thread after init, with no server involved, whereas the real
     * engine joins through the RongCloud server and can fail on network errors.
     */
    public void joinRoom(String roomId, IRCRTCResultDataCallback<RCRTCRoom> callback) {
        if (config == null) {
            MAIN.post(() -> callback.onFailed(RTCErrorCode.RongRTCCodeEngineNotInit));
            return;
        }
        RCRTCRoom r = new RCRTCRoom(roomId);
        room = r;
        MAIN.post(() -> callback.onSuccess(r));
    }

    public void leaveRoom(IRCRTCResultCallback callback) {
        RCRTCRoom r = room;
        room = null;
        if (r == null) {
            MAIN.post(() -> callback.onFailed(RTCErrorCode.RongRTCCodeNotInRoom));
            return;
        }
        r.leave();
        MAIN.post(callback::onSuccess);
    }

    /** The joined room, or null. */
    public RCRTCRoom getRoom() {
        return room;
    }

    public RCRTCMicOutputStream getDefaultAudioStream() {
        return audioStream;
    }

    public RCRTCCameraOutputStream getDefaultVideoStream() {
        return videoStream;
    }

    /**
     * The listener is kept but never called here, so no connection stats arrive, unlike the real
     * engine's periodic reports.
     */
    public void registerStatusReportListener(IRCRTCStatusReportListener listener) {
        statusReportListener = listener;
    }

    public void unregisterStatusReportListener() {
        statusReportListener = null;
    }
}
