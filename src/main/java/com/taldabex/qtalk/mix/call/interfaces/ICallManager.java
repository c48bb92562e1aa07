/*
 * Declares the call-manager contract for the mixed call layer: a Context-based init and an unInit,
 * setters for SIP account, timeouts, call limit and video encoding, then the call actions (invite
 * one user or several, monitor, accept, hang up, unlock), video surface binding, ring control,
 * snapshot capture and registration of IMxtCallBack listeners. The setters return a boolean, while
 * the call actions return nothing.
 */
package com.taldabex.qtalk.mix.call.interfaces;

import android.content.Context;

import com.taldabex.qtalk.mix.call.callback.IMxtCallBack;
import com.taldabex.qtalk.mix.call.enitity.CallUser;
import com.taldabex.qtalk.mix.call.enitity.ChannelType;
import com.taldabex.qtalk.mix.call.enitity.SipAccount;
import com.taldabex.qtalk.sdk.mxtalk.entity.RMediaType;
import com.taldabex.qtalk.sdk.mxtalk.entity.RSipType;
import com.taldabex.qtalk.sdk.mxtalk.interfaces.ISurfaceReady;
import com.taldabex.qtalk.sdk.view.VideoSurfaceView;

import java.util.List;

public interface ICallManager {

    void init(Context context);

    void unInit();


    /**
     * Pairs a SipAccount with the RSipType it is set for.
     */
    boolean setAccount(RSipType type, SipAccount account);

    boolean setTimeout(int ringTimeOut, int deviceTimeout);

    /**
     * Extends the two-value overload with separate monitor and full timeouts; the signature does
     * not fix their units.
     */
    boolean setTimeout(int ringTimeOut, int deviceTimeout, int monitorTimeout, int fullTimeout);

    boolean setCallMaxSize(int max);


    /**
     * Takes the frame width and height and a bitrate range from minBPS to maxBPS.
     */
    boolean setVideoParameter(int width, int height, int minBPS, int maxBPS);


    /**
     * 呼叫
     *
     * @param user
     * @param mediaType
     * @param isVideoCall
     */
    void callInvite(ChannelType type, String user, RMediaType mediaType, boolean isVideoCall);

    /**
     * 多台会议
     *
     * @param users
     * @param mediaType
     * @param isVideoCall
     */
    void callInvite(List<CallUser> users, RMediaType mediaType, boolean isVideoCall);

    /**
     * 监视
     *
     * @param user
     * @param mediaType
     */
    void callMonitor(ChannelType type, String user, RMediaType mediaType);


    /**
     * 接听
     */
    void callAccept();

    void callHangup();

    /**
     * 设备端解锁
     */
    void callUnlock();

    /**
     * 手机端是否解锁设备
     *
     * @param isUnlock
     */
    void notifyUnlock(boolean isUnlock);


    void setSurfaceView(VideoSurfaceView surfaceView, ISurfaceReady surfaceReady);

    boolean isRingSilent();

    void setRingSilent(boolean ringSilent);

    void setRingVolume(float volume);

    void startCaptureSnapshot(int imgWidth);

    void addModelCallBack(IMxtCallBack callBack);

    void removeModelCallBack(IMxtCallBack callBack);

}
