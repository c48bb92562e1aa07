/*
 * Fans out call, unlock, snapshot, account and registration events to every registered
 * IMxtCallBack listener. The cloud and LAN delegates get the shared object through getInstance()
 * and call these IFlowControl methods from their SDK listeners. Each method loops over the
 * listener set and calls the method of the same name with the same arguments. The set is a
 * CopyOnWriteArraySet, so listeners can be added or removed while a dispatch is running. A running
 * loop keeps iterating its own snapshot and does not see the change.
 */
package com.taldabex.qtalk.mix.call;

import com.taldabex.qtalk.mix.call.callback.IMxtCallBack;
import com.taldabex.qtalk.mix.call.enitity.CallChannel;
import com.taldabex.qtalk.mix.call.enitity.ChannelType;
import com.taldabex.qtalk.mix.call.interfaces.IFlowControl;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 模块回调交互类
 */
public class CallFlowControl implements IFlowControl{

    /**
     * 回调监听集合
     */
    private CopyOnWriteArraySet<IMxtCallBack> mModelCallbackList=new CopyOnWriteArraySet<IMxtCallBack>();

    /**
     * Holds the shared instance, which is created when Inner is first loaded, so getInstance()
     * returns the same object on every call.
     */
    public static class Inner{
        public static CallFlowControl instance=new CallFlowControl();

        private Inner(){}
    }

    public static CallFlowControl getInstance(){
        return Inner.instance;
    }

    /**
     * 添加模块之间回调监听
     */
    public void addModelCallBack(IMxtCallBack ic){
        // A listener already in the set is not added a second time, so it receives each event
        // once.
        if(!mModelCallbackList.contains(ic)){
            mModelCallbackList.add(ic);
        }
    }

    /**
     * 清空监听
     */
    public void clearModelCallBack(){
        // Removes every listener; events dispatched afterwards reach nobody, while a loop already
        // running finishes over its snapshot.
        mModelCallbackList.clear();
    }

    /**
     * 删除监听
     */
    public void removeModelCallBack(IMxtCallBack ic){
        // Removing a listener that was never added does nothing.
        if(mModelCallbackList.contains(ic)){
            mModelCallbackList.remove(ic);
        }
    }

    /**
     * 来电
     */
    @Override
    public void onCallIn(CallChannel channel) {
        // Listeners are called in the order they were added. An exception thrown by one listener
        // stops the loop, so the remaining listeners miss that event and the exception goes back
        // to the calling delegate.
        for(IMxtCallBack ic:mModelCallbackList){
            ic.onCallIn(channel);
        }
    }

    /**
     * 呼出
     */
    @Override
    public void onCallOut(CallChannel channel) {
        for(IMxtCallBack ic:mModelCallbackList){
            ic.onCallOut(channel);
        }
    }

    /**
     * 连接成功
     */
    @Override
    public void onCallSuccess(CallChannel channel) {
        for(IMxtCallBack ic:mModelCallbackList){
            ic.onCallSuccess(channel);
        }
    }

    /**
     * 通话终止
     */
    @Override
    public void onCallTerm(CallChannel channel, int reason) {
        // The reason is passed on unchanged. Coming from the delegates, it is either an RCallError
        // ordinal, -1, or the SDK's own end-of-call reason.
        for(IMxtCallBack ic:mModelCallbackList){
            ic.onCallTerm(channel,reason);
        }
    }

    /**
     * 当截图请求回调成功时会收到此回调。回调中有截图二进制流，请应用自行处理该二进制流或者保存成图片
     */
    @Override
    public void onCaptureSnapshot(byte[] data, int width, int height) {
        // The same byte array goes to every listener, so a listener that changes its contents
        // changes what later listeners receive.
        for(IMxtCallBack ic:mModelCallbackList){
            ic.onCaptureSnapshot(data,width,height);
        }
    }

    /**
     * 当收到服务器下发账号后接收开始
     */
    @Override
    public void onReceiveAccountBegin() {
        for(IMxtCallBack ic:mModelCallbackList){
            ic.onReceiveAccountBegin();
        }
    }

    /**
     * 当收到服务器下发账号后接收结束
     */
    @Override
    public void onReceiveAccountEnd(boolean isSuccess) {
        for(IMxtCallBack ic:mModelCallbackList){
            ic.onReceiveAccountEnd(isSuccess);
        }
    }

    /**
     * 当对端请求手机开锁时调用此回调
     */
    @Override
    public void onReceivePhoneUnlockReq(CallChannel channel) {
        for(IMxtCallBack ic:mModelCallbackList){
            ic.onReceivePhoneUnlockReq(channel);
        }
    }

    @Override
    public void onReceiveRegisterState(ChannelType type, int state) {
        // The type tells listeners which delegate sent the event (CLOUD or LAN); the state is the
        // SDK's registration error code, unchanged.
        for(IMxtCallBack ic:mModelCallbackList){
            ic.onReceiveRegisterState(type,state);
        }
    }

    /**
     * 当对端请求开门时调用此回调
     */
    @Override
    public void onReceiveUnlockReq(CallChannel channel) {
        for(IMxtCallBack ic:mModelCallbackList){
            ic.onReceiveUnlockReq(channel);
        }
    }

    /**
     * 当门开锁请求后收到服务器返回的开锁请求时调用此回调
     */
    @Override
    public void onUnlock(CallChannel channel, boolean isSuccess) {
        for(IMxtCallBack ic:mModelCallbackList){
            ic.onUnlock(channel,isSuccess);
        }
    }

}
