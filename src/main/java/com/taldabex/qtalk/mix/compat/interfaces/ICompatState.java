/*
 * Listener contract for call events, split into two groups. The first group covers events during a
 * call: locking, outgoing and incoming starts, connection, hang-up, registration and snapshots.
 * Most of these take an ICompatInfo that the listener casts to a concrete type. The second group
 * is upper-layer callbacks with no ICompatInfo: app start with a channel type and tag, and the
 * begin and end of account data reception.
 */
package com.taldabex.qtalk.mix.compat.interfaces;

import com.taldabex.qtalk.mix.call.enitity.ChannelType;

public interface ICompatState {
    /************************************************************************
     *                        通话过程中使用
     ***********************************************************************/

    void onLockReq(ICompatInfo iCompatInfo);

    /**
     * succ reports whether the lock succeeded, for the call described by iCompatInfo.
     */
    void onLock(ICompatInfo iCompatInfo, boolean succ);

    /**
     * 向外拨打开始
     */
    void onCallOut(ICompatInfo iCompatInfo);

    /**
     * Q 开始提示音
     */
    void onCallOutQStart(ICompatInfo iCompatInfo);

    /**
     * 被拨打开始
     */
    void onCallIn(ICompatInfo iCompatInfo);

    /**
     * 通话开始
     */
    void onCallSuccess(ICompatInfo iCompatInfo);

    /**
     * 通话结束
     */
    void onCallFree(ICompatInfo iCompatInfo, boolean selfStop);

    /**
     * NG通话前的注册返回
     */
    void onNGRegisterChange(ICompatInfo iCompatInfo, boolean succ);

    /**
     * Carries a captured frame's raw bytes with its width and height. It is the only call-phase
     * event without an ICompatInfo.
     */
    void onCaptureSnapshot(byte[] datas, int width, int height);

    /************************************************************************
     *                        上层回调
     ***********************************************************************/
    /**
     * 打开设备到实例化之前
     */
    void onCallAppStart(ChannelType type, String tag);

    /**
     * 接收大厦数据时，数据未保存
     */
    void onNGReceiveAccountBegin();

    /**
     * 接收大厦数据时，数据保存完毕
     */
    void onNGReceiveAccountEnd(boolean isDirectSIP);
}
