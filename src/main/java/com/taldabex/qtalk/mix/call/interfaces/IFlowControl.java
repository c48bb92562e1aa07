/*
 * Receives the call flow's events: the registration result per channel type with an error code, an
 * account update bracketed by begin and end, each CallChannel's incoming, outgoing, connected and
 * terminated states, unlock requests and results, and raw snapshot frames with their size.
 */
package com.taldabex.qtalk.mix.call.interfaces;

import com.taldabex.qtalk.mix.call.enitity.CallChannel;
import com.taldabex.qtalk.mix.call.enitity.ChannelType;

public interface IFlowControl {

    void onReceiveRegisterState(ChannelType sipType, int error);
    void onReceiveAccountBegin();
    void onReceiveAccountEnd(boolean isRegister);


    void onCallIn(CallChannel channel);
    void onCallOut(CallChannel channel);
    void onCallSuccess(CallChannel channel);
    void onCallTerm(CallChannel channel,int error);

    void onReceivePhoneUnlockReq(CallChannel channel);
    void onReceiveUnlockReq(CallChannel channel);
    void onUnlock(CallChannel channel,boolean isPhone);

    void onCaptureSnapshot(final byte[] data, int width, int height);
}
