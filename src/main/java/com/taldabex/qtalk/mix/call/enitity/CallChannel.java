/*
 * Ties the call id of one call to the CallTarget describing who is called, over which channel and
 * with which call type. The convenience constructor always builds a fresh target from the parts
 * given. Because setTarget accepts null, the type getters check the target first.
 */
package com.taldabex.qtalk.mix.call.enitity;

import com.taldabex.qtalk.mix.call.CallTarget;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallType;

/**
 * 描述: 呼叫的通道信息（什么时候产生的callid，对应哪个通道，这次调用的是哪种通道的方式呼叫）
 */


public class CallChannel {

    /**
     * 一次呼叫的callid
     */
    private String callId;

    private CallTarget target;

    /**
     * A new CallTarget is created here rather than one being shared, so changes to this channel's
     * target do not reach other channels.
     */
    public CallChannel(String callId, String user, ChannelType channelType, RCallType callType) {
        this.callId = callId;

        this.target = new CallTarget();
        target.setChannelType(channelType);
        target.setCallType(callType);
        target.setUser(user);
    }

    public String getCallId() {
        return callId;
    }

    public RCallType getCallType() {
        // The target can be null only after setTarget(null); in that case null is returned instead
        // of throwing.
        if (target == null) {
            return null;
        }
        return target.getCallType();
    }

    public ChannelType getChannelType() {
        if (target == null) {
            return null;
        }
        return target.getChannelType();
    }

    public CallTarget getTarget() {
        return target;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setTarget(CallTarget target) {
        this.target = target;
    }

    @Override
    public String toString() {
        return "CallChannel{" +
                "target=" + target +
                ", callId='" + callId + '\'' +
                '}';
    }
}
