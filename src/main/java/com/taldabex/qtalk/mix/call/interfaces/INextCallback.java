/*
 * Outcome of one SerialCall step: onFail with the task, error code and message, or onSuccess.
 */
package com.taldabex.qtalk.mix.call.interfaces;

import com.taldabex.qtalk.mix.call.policy.CallTask;

public interface INextCallback {

    void onFail(CallTask task, int error, String msg);

    void onSuccess();
}
