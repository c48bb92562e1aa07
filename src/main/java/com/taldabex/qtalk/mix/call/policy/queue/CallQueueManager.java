/*
 * Thin front over one CallQueue per instance. SerialCall adds tasks through addSerialCall, polls
 * with getNextTask, and clears or checks the queue through the matching methods. removeTask
 * forwards value-equal removal after its own null check.
 */
package com.taldabex.qtalk.mix.call.policy.queue;

import com.taldabex.qtalk.mix.call.policy.CallTask;
import com.taldabex.qtalk.mix.utils.MxLogger;

/**
 * 呼叫队列调度器
 * 呼叫（数据或者信令）--》检测在线--》队列信令（或者PBX）--》执行
 */
public class CallQueueManager {

    private static final String TAG = "CallQueueManager";

    private CallQueue mCallQueue;

    public CallQueueManager() {
        mCallQueue = new CallQueue();
    }

    private void addTask(CallTask callTarget) {
        mCallQueue.addTarget(callTarget);
    }

    private static void log(String msg) {
        MxLogger.D(TAG, msg);
    }

    /**
     * Goes through addTask, so CallQueue skips null and already-queued tasks.
     */
    public void addSerialCall(CallTask target) {
        addTask(target);
    }


    public void clear() {
        mCallQueue.clear();
    }

    public boolean hasNextCallTask() {
        return mCallQueue.hasNextCallTask();
    }

    public CallTask getNextTask() {
        return mCallQueue.getNextTask();
    }

    public void removeTask(CallTask target){
        if (target == null) {
            return;
        }
        mCallQueue.removeTask(target);
    }
}
