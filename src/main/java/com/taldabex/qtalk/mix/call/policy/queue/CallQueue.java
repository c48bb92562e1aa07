/*
 * Holds pending CallTask jobs in a priority queue. addTarget skips null and already-queued
 * objects, getNextTask polls the highest priority, and removeTask drops every queued task that
 * matches by value.
 */
package com.taldabex.qtalk.mix.call.policy.queue;

import com.taldabex.qtalk.mix.call.policy.CallTask;

import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.Queue;

public class CallQueue {

    /**
     * Larger priority sorts first; tasks with equal priorities come out in no set order.
     */
    private Queue<CallTask> mTaskQueue = new PriorityQueue<>(200, new Comparator<CallTask>() {
        @Override
        public int compare(CallTask o1, CallTask o2) {
            int priority1 = o1.getPriority();
            int priority2 = o2.getPriority();
            if (priority2 > priority1) {
                return 1;
            } else if (priority2 < priority1) {
                return -1;
            } else {
                return 0;
            }
        }
    });

    public void addTarget(CallTask target) {
        if (target == null) {
            return;
        }
        // CallTask defines no equals, so this catches only the same object; a separate task with
        // equal fields is still queued.
        if (mTaskQueue.contains(target)) {
            return;
        }
        try {
            mTaskQueue.add(target);
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    public CallTask getNextTask() {
        if (mTaskQueue == null || mTaskQueue.isEmpty()) {
            return null;
        }
        return mTaskQueue.poll();
    }

    public boolean hasNextCallTask() {
        if (mTaskQueue == null || mTaskQueue.isEmpty()) {
            return false;
        }
        return true;
    }

    public void clear(){
        mTaskQueue.clear();
    }


    public void removeTask(CallTask target){
        if (target == null) {
            return;
        }
        // The one-slot array holds a queue of zero or one task, and its slot is nulled when the
        // queue is empty, which the null check below handles; larger queues get a new array.
        CallTask[] tasks = mTaskQueue.toArray(new CallTask[]{new CallTask()});
        for(int i = tasks.length -1 ; i >= 0;i --){
            CallTask task = tasks[i];
            if(task != null && task.equalTo(target)){
                mTaskQueue.remove(task);
            }
        }
    }

}
