/*
 * Pairs a polled CallTask with whether its channel may dial now; SerialCall.obtainNext builds it,
 * and next reads both values to choose success or a not-registered failure.
 */
package com.taldabex.qtalk.mix.call.policy;

public class TaskState {

    private boolean isAllowCall;
    private CallTask task;

    public TaskState() {

    }

    public TaskState(CallTask task, boolean isAllowCall) {
        this.task = task;
        this.isAllowCall = isAllowCall;
    }

    public boolean isAllowCall() {
        return isAllowCall;
    }

    public CallTask getTask() {
        return task;
    }

    public void setAllowCall(boolean allowCall) {
        isAllowCall = allowCall;
    }

    public void setTask(CallTask task) {
        this.task = task;
    }
}
