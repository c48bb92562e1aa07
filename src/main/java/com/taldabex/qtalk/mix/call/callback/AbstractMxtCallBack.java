package com.taldabex.qtalk.mix.call.callback;

import com.taldabex.qtalk.mix.call.enitity.CallChannel;
import com.taldabex.qtalk.mix.call.enitity.ChannelType;

/**
 * 回调空方法实现
 */
public class AbstractMxtCallBack implements IMxtCallBack{
    /**
     * 来电
     */
    @Override
    public void onCallIn(CallChannel callNumber) {

    }

    /**
     * 呼出
     */
    @Override
    public void onCallOut(CallChannel callNumber) {

    }

    /**
     * 连接成功
     */
    @Override
    public void onCallSuccess(CallChannel callNumber) {

    }

    /**
     * 通话终止
     */
    @Override
    public void onCallTerm(CallChannel callNumber, int reason) {

    }

    /**
     * 当截图请求回调成功时会收到此回调。回调中有截图二进制流，请应用自行处理该二进制流或者保存成图片
     */
    @Override
    public void onCaptureSnapshot(byte[] data, int width, int height) {

    }

    /**
     * 当收到服务器下发账号后接收开始
     */
    @Override
    public void onReceiveAccountBegin() {

    }

    /**
     * 当收到服务器下发账号后接收结束
     *
     * @param isSuccess 是否接收成功
     */
    @Override
    public void onReceiveAccountEnd(boolean isSuccess) {

    }

    /**
     * 请求手机开门请求结果回调
     *
     * @param channel 同通道
     */
    @Override
    public void onReceivePhoneUnlockReq(CallChannel channel) {

    }

    /**
     * 当注册状态发生变化时候回调
     *
     * @param type  协议类型，专网，官网，wan
     * @param state 状态
     */
    @Override
    public void onReceiveRegisterState(ChannelType type, int state) {

    }

    /**
     * 当对端请求开门时调用此回调
     */
    @Override
    public void onReceiveUnlockReq(CallChannel channel) {

    }

    /**
     * 当门开锁后收到服务器返回的开锁请求时调用此回调
     *
     * @param channel  通道
     * @param isSuccess 是否成功
     */
    @Override
    public void onUnlock(CallChannel channel, boolean isSuccess) {

    }
}
