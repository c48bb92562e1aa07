/*
 * Singleton ITalkDelegate, held through the same lazy holder as the PBX delegate, whose methods
 * perform no action. call and callMonitor return -1, startCaptureSnapshot returns false, and the
 * void methods return at once.
 */
package com.taldabex.qtalk.mix.call.delegate;

import android.content.Context;

import com.taldabex.qtalk.mix.call.CallTarget;
import com.taldabex.qtalk.mix.call.interfaces.ITalkDelegate;

/**
 * 描述: 微信的对讲delegate
 */


public class WXRtmpDelegate implements ITalkDelegate {

    private static final  String TAG = "WXRtmpDelegate";

    /**
     * The instance is created when Inner is first initialised, on the first call here.
     */
    public static WXRtmpDelegate getInstance() {
        return Inner.instance;
    }

    private WXRtmpDelegate() {
    }

    public static class Inner {
        public static WXRtmpDelegate instance = new WXRtmpDelegate();

        private Inner() {
        }
    }


    @Override
    public void init(Context context) {
        //TODO: 微信的init实现
    }

    /**
     * Callers get -1 for every target, the same failure value PbxDelegate uses for an empty user.
     */
    @Override
    public int call(CallTarget target) {
        //TODO: 微信的call实现
        return -1;
    }

    @Override
    public int callMonitor(CallTarget target) {
        //TODO: 微信的callMonitor实现
        return -1;
    }

    @Override
    public void callAnswer() {
        //TODO: 微信的callAnswer实现
    }

    @Override
    public void callHangup() {
        //TODO: 微信的callHangup实现
    }

    @Override
    public void unlock() {
        //TODO: 微信的unlock实现
    }

    @Override
    public void notifyUnlock(boolean success) {
        //TODO: 微信的notifyUnlock实现
    }

    @Override
    public boolean startCaptureSnapshot(int quality) {
        //TODO: 微信的startCaptureSnapshot实现
        return false;
    }
}
