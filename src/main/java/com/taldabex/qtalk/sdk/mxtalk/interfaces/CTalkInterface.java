/*
 * Callback contract for call lifecycle events, each keyed by a call id and peer id with a call
 * type. It also carries register state, unlock requests and results, and captured snapshot frames.
 */
package com.taldabex.qtalk.sdk.mxtalk.interfaces;

import com.taldabex.qtalk.sdk.mxtalk.entity.RCallError;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallType;

public interface CTalkInterface {

    void onCallIn(String callId, String mId, RCallType type);

    void onCallSuccess(String callId, String mId, RCallType type);

    void onCallOut(String callId, String mId, RCallType type);

    void onCallFree(String callId, String mId, int error, RCallType type);

    void onReceiveRegisterState(int state);

    void onCallError(String callId, String mId, RCallError error, RCallType type);

    void onReceiveUnlockReq(String callId, String mId);

    void onUnlock(String callId, String mId, boolean result);

    void onReceivePhoneUnlockReq(String callId, String mId);

    /**
     * Snapshot data arrives as a raw byte array alongside its pixel width and height.
     */
    void onCaptureSnapshot(byte[] data, int width, int height);

}
