/*
 * Holder for a call's channel, termination state and channel type, passed as an ICompatInfo. Its
 * fields are public and null until set, and toString prints all three.
 */
package com.taldabex.qtalk.mix.compat.entity;

import com.taldabex.qtalk.mix.call.enitity.CallChannel;
import com.taldabex.qtalk.mix.call.enitity.CallTermState;
import com.taldabex.qtalk.mix.call.enitity.ChannelType;
import com.taldabex.qtalk.mix.compat.interfaces.ICompatInfo;

public class TaldeZaInfo implements ICompatInfo {

    public CallChannel channel;

    public CallTermState termState;

    public ChannelType type;

    @Override
    public String toString() {
        return "TaldeZaInfo{" + "channel=" + channel + ", termState=" + termState + ", type=" + type + '}';
    }
}
