/*
 * Adapter that supplies empty default bodies for the call, unlock and monitor callbacks of
 * QTalkImpl.QTalkInterface. A listener can then override only the events it handles.
 */
package com.taldabex.qtalk.sdk.old.implement;

import com.taldabex.qtalk.sdk.old.control.CallError;

/**
 * 描述: 对讲接口回调 <br>
 */

public abstract class AbstractQTalkInterface implements QTalkImpl.QTalkInterface {
    @Override
    public void onCallSuccess(String calledUUID) {

    }

    @Override
    public void onCallFree(String calledUUID) {

    }

    @Override
    public void onCallError(String calledUUID, CallError error) {

    }

    @Override
    public void onUnlockReq(String calledUUID) {

    }

    @Override
    public void onUnlockSuccess(String calledUUID) {

    }

    @Override
    public void onUnlockFail(String calledUUID) {

    }

    @Override
    public void onMonitorSuccess(String calledUUID) {

    }

    @Override
    public void onMonitorFree(String calledUUID) {

    }

    @Override
    public void onMonitorReq(String calledUUID) {

    }

    @Override
    public void onMonitorError(String calledUUID, CallError error) {

    }

    @Override
    public void onCallIn(String calledUUID) {

    }

    /**
     * This is the one callback that returns a value, and the default result is false. A subclass
     * overrides it to return its own decision.
     */
    @Override
    public boolean onCallOut(String calledUUID) {
        return false;
    }

    @Override
    public void onCallInVideo(String calledUUID) {

    }
}
