/*
 * Per-channel call backend; SerialCall.execTask calls call() once per target for cloud tasks and
 * with only the first target for PBX.
 */
package com.taldabex.qtalk.mix.call.interfaces;

import android.content.Context;

import com.taldabex.qtalk.mix.call.CallTarget;

public interface ITalkDelegate {

    void init(Context context);

    int call(CallTarget callTarget);
    boolean startCaptureSnapshot(int imgWidth);
    int callMonitor(CallTarget callTarget);
    void callAnswer();
    void callHangup();
    void unlock();

    void notifyUnlock(boolean isCanUnlock);
}
