/*
 * Gives an empty body for every ICompatState callback, so a listener can extend this class and
 * override only the events it handles. Each method ignores its arguments and returns at once.
 */
package com.taldabex.qtalk.mix.compat.callback;

import com.taldabex.qtalk.mix.call.enitity.ChannelType;
import com.taldabex.qtalk.mix.compat.interfaces.ICompatInfo;
import com.taldabex.qtalk.mix.compat.interfaces.ICompatState;

/**
 * Being abstract, it cannot be instantiated directly. A subclass that overrides nothing receives
 * every event and does nothing with it.
 */
public abstract class AbstractCompatState implements ICompatState {

    @Override
    public void onCallAppStart(ChannelType type, String tag) {
    }

    @Override
    public void onLockReq(ICompatInfo iCompatInfo) {
    }

    @Override
    public void onLock(ICompatInfo iCompatInfo, boolean succ) {
    }

    @Override
    public void onCallOut(ICompatInfo iCompatInfo) {
    }

    @Override
    public void onCallOutQStart(ICompatInfo iCompatInfo) {
    }

    @Override
    public void onCallIn(ICompatInfo iCompatInfo) {
    }

    @Override
    public void onCallSuccess(ICompatInfo iCompatInfo) {
    }

    @Override
    public void onCallFree(ICompatInfo iCompatInfo, boolean selfStop) {
    }

    @Override
    public void onNGRegisterChange(ICompatInfo iCompatInfo, boolean succ) {
    }

    @Override
    public void onCaptureSnapshot(byte[] data, int width , int height) {
    }

    @Override
    public void onNGReceiveAccountBegin() {
    }

    @Override
    public void onNGReceiveAccountEnd(boolean isDirectSIP) {
    }
}
