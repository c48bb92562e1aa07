package com.taldabex.qtalk.mix.call.callback;

import com.taldabex.qtalk.mix.call.enitity.CallChannel;
import com.taldabex.qtalk.mix.call.enitity.ChannelType;

/**
 *  模块之间回调
 */
public interface IMxtCallBack {

    /**
     * 来电
     */
    void onCallIn(CallChannel channel);

    /**
     * 呼出
     */
    void onCallOut(CallChannel channel);

    /**
     * 连接成功
     */
    void onCallSuccess(CallChannel channel);

    /**
     * 通话终止
     */
    void onCallTerm(CallChannel channel,int reason);

    /**
     * 当截图请求回调成功时会收到此回调。回调中有截图二进制流，请应用自行处理该二进制流或者保存成图片
     */
    void onCaptureSnapshot(byte[] data,int width,int height);

    /**
     * 当收到服务器下发账号后接收开始
     */
    void onReceiveAccountBegin();

    /**
     * 当收到服务器下发账号后接收结束
     * @param isSuccess 是否接收成功
     */
    void onReceiveAccountEnd(boolean isSuccess);

    /**
     * 请求手机开门请求结果回调
     * @param channel 同通道
     */
    void onReceivePhoneUnlockReq(CallChannel channel);

    /**
     * 当注册状态发生变化时候回调
     * @param type 协议类型，专网，官网，wan
     * @param state 状态
     */
    void onReceiveRegisterState(ChannelType type,int state);

    /**
     * 当对端请求开门时调用此回调
     */
    void onReceiveUnlockReq(CallChannel channel);

    /**
     * 当门开锁后收到服务器返回的开锁请求时调用此回调
     * @param channel 通道
     * @param isSuccess 是否成功
     */
    void onUnlock(CallChannel channel, boolean isSuccess);
}
