/*
 * Process-wide store for multi-party limits, the circle, ring, talking and monitor timeouts, the
 * platform accounts and per-channel online state. The single instance comes from getInstance().
 * Each numeric setting reads as -1 until its setter runs. The maps are plain HashMaps with no
 * locking, and getAccounts() hands out the live map itself, so callers that modify it modify the
 * cache.
 */
package com.taldabex.qtalk.mix.call.cache;

import com.taldabex.qtalk.mix.call.enitity.ChannelType;
import com.taldabex.qtalk.mix.call.enitity.SipAccount;
import com.taldabex.qtalk.sdk.mxtalk.entity.RSipType;

import java.util.HashMap;

/**
 * 通话设置缓存
 */
public class CallSettingCache {

    /**
     * 多向通话最大数量
     */
    private int mCallMaxSize =-1;

    /**
     * 多向呼叫超时时间
     */
    private int mCircleTimeout = -1;

    /**
     * 呼叫超时
     */
    private int mRingTimeOut= -1;

    /**
     * 通话中最长超时
     */
    private int mTalkingTimeOut= -1;

    /**
     * 监控最长超时
     */
    private int mMonitorTimeout= -1;

    /**
     * 业务平台账号
     */
    private HashMap<RSipType,SipAccount> mAccounts=new HashMap<RSipType, SipAccount>();

    /**
     * 业务平台当前状态
     */
    private HashMap<ChannelType,Boolean> mAccountState=new HashMap<ChannelType, Boolean>();

    public static class Inner{
        public static CallSettingCache instance=new CallSettingCache();

        private Inner(){}
    }

    public static CallSettingCache getInstance(){
        return Inner.instance;
    }

    /**
     * Returns false for a channel type that was never set and for null, since setAccountState
     * never stores a null key.
     */
    public boolean getAccountState(ChannelType channelType){
        if(mAccountState.containsKey(channelType)){
            return mAccountState.get(channelType);
        }

        return false;
    }

    public HashMap<RSipType, SipAccount> getAccounts() {
        return mAccounts;
    }

    public int getCallMaxSize() {
        return mCallMaxSize;
    }

    public int getCircleTimeout() {
        return mCircleTimeout;
    }

    public int getMonitorTimeout() {
        return mMonitorTimeout;
    }

    public int getRingTimeOut() {
        return mRingTimeOut;
    }

    public int getTalkingTimeOut() {
        return mTalkingTimeOut;
    }

    /**
     * A second account for the same sipType replaces the first; a null sipType is stored under
     * HashMap's null key.
     */
    public void setAccount(RSipType sipType,SipAccount mAccount) {
        mAccounts.put(sipType,mAccount);
    }

    public void setAccountState(ChannelType channelType,boolean isOnline) {
        // A null channel type is ignored, which keeps the state map free of a null key.
        if(channelType != null){
            mAccountState.put(channelType,isOnline);
        }
    }

    public void setCallMaxSize(int mCallMaxSize) {
        this.mCallMaxSize = mCallMaxSize;
    }

    /**
     * All four timeouts are int parameters in the order circle, ring, talking, monitor. Passing
     * them in another order still compiles and silently stores the wrong values.
     */
    public void setTimeout(int mCircleTimeout, int mRingTimeOut, int mTalkingTimeOut, int mMonitorTimeout) {
        this.mCircleTimeout = mCircleTimeout;
        this.mRingTimeOut = mRingTimeOut;
        this.mTalkingTimeOut = mTalkingTimeOut;
        this.mMonitorTimeout = mMonitorTimeout;
    }
}
