/*
 * Handles PBX calls as one instance that registers itself as the SIP_PBX native callback when
 * first loaded. Only invite, accept and hangup reach NativeCTalk, each guarded by the ConfigImpl
 * initialisation check. Invites always go out as NORMAL_CALL with the PBX SIP type. Monitoring,
 * unlock and video operations do nothing here beyond returning -1 or false, or logging, so those
 * results never come from native code.
 */
package com.taldabex.qtalk.sdk.mxtalk;

import com.taldabex.qtalk.sdk.jni.NativeCTalk;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallType;
import com.taldabex.qtalk.sdk.mxtalk.entity.RMediaType;
import com.taldabex.qtalk.sdk.mxtalk.entity.RSipType;
import com.taldabex.qtalk.sdk.mxtalk.interfaces.CTalkInterface;

/**
 * @desc pbx呼叫
 */
public class PTalkImpl extends BaseRemoteTalk {

    private PTalkImpl() {
        // Runs once through Inner's class initialisation, binding SIP_PBX native callbacks to this
        // instance.
        NativeCTalk.registerCallback(RSipType.SIP_PBX, this);
    }

    public static class Inner {
        public static PTalkImpl instance = new PTalkImpl();

        private Inner() {}
    }

    public static PTalkImpl getInstance() {
        return Inner.instance;
    }

    @Override
    public int callInVite(String user, RMediaType mediaType, boolean isCircle) {
        if (!ConfigImpl.getInstance().isInit()) {
            return -1;
        }
        log("callInVite("+user+","+mediaType+","+isCircle+")");
        // Enum ordinals are sent as ints and isCircle as 1 or 0; the native result is returned as
        // is.
        int result = NativeCTalk.getInstance().nativeSipCallInvite(user, RSipType.SIP_PBX.ordinal(), RCallType.NORMAL_CALL.ordinal(), mediaType.ordinal(), isCircle ? 1 : 0);
        return result;
    }

    @Override
    public int callMonitor(String user, RMediaType mediaType) {
        // Returns -1 without an initialisation check or a native call, the same value that the
        // initialisation guard in callInVite returns.
        return -1;
    }

    @Override
    public boolean callAccept() {
        if (!ConfigImpl.getInstance().isInit()) {
            return false;
        }
        log("callAccept()");
        int result = NativeCTalk.getInstance().nativeSipCallAccept();
        // True only when the native result is 0.
        return result == 0;
    }

    @Override
    public boolean callHangup() {
        if (!ConfigImpl.getInstance().isInit()) {
            return false;
        }
        log("callHangup()");
        int result = NativeCTalk.getInstance().nativeSipCallBye();
        return result == 0;
    }

    @Override
    public boolean callUnlock() {
        // Always false, without reaching native code.
        return false;
    }

    @Override
    public boolean notifyUnlock(boolean isSuccess) {
        return false;
    }

    @Override
    public void updateVideo() {
        // Only logs; no surface is passed to native code.
        log("updateVideo()");
    }

    @Override
    public void stopVideo() {

    }

    @Override
    public void registerTalkInterface(CTalkInterface cTalkInterface) {
        super.registerTalkInterface(cTalkInterface);
    }

    @Override
    public void unRegisterTalkInterface(CTalkInterface cTalkInterface) {
        super.unRegisterTalkInterface(cTalkInterface);
    }

}
