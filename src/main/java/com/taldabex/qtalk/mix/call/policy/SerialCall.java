/*
 * Runs queued CallTask jobs one at a time through a single shared instance. append pushes a task
 * into the CallQueueManager. start, or the ITalkSerialCallBack hooks, then call next. next polls
 * the highest-priority task, checks whether its channel may dial and reports the outcome to the
 * INextCallback. On success it dials through QTalkImpl or the channel's ITalkDelegate. A polled
 * task leaves the queue whether or not it is dialed.
 */
package com.taldabex.qtalk.mix.call.policy;

import com.taldabex.qtalk.mix.call.CallTarget;
import com.taldabex.qtalk.mix.call.MxCallManager;
import com.taldabex.qtalk.mix.call.cache.CallSettingCache;
import com.taldabex.qtalk.mix.call.enitity.ChannelType;
import com.taldabex.qtalk.mix.call.interfaces.INextCallback;
import com.taldabex.qtalk.mix.call.interfaces.ITalkDelegate;
import com.taldabex.qtalk.mix.call.interfaces.ITalkSerialCallBack;
import com.taldabex.qtalk.mix.call.policy.queue.CallQueueManager;
import com.taldabex.qtalk.mix.compat.CompatManager;
import com.taldabex.qtalk.mix.utils.MxLogger;
import com.taldabex.qtalk.sdk.old.implement.QTalkImpl;
import com.taldabex.qtalk.sdk.utils.ThreadPoolUtils;

/**
 * 呼叫管理类：
 * <p>
 * 包含：SIP内部通信 和云对讲；
 */
public class SerialCall {

    private static final String TAG = "SerialCall";

    /**
     * Holder class: instance is built once, when Inner is first loaded through getInstance.
     */
    public static class Inner {
        public static SerialCall instance = new SerialCall();

        private Inner() {
        }
    }

    private CallQueueManager mQueueManager = new CallQueueManager();

    public static SerialCall getInstance() {
        return Inner.instance;
    }


    /**
     * Returned by getCallBack so other code can drive the queue: onExit empties it, and the
     * delayed onNext defers the step.
     */
    private ITalkSerialCallBack mCallback = new ITalkSerialCallBack() {
        @Override
        public boolean hasNext() {
            return mQueueManager.hasNextCallTask();
        }

        @Override
        public void onExit() {
            mQueueManager.clear();
        }

        @Override
        public void onNext(INextCallback next) {
            SerialCall.this.next(next);

        }

        @Override
        public void onNext(int delay, INextCallback next) {
            // Posts the step through ThreadPoolUtils.postMainThreadDelay, so it runs later rather
            // than inside the caller.
            ThreadPoolUtils.postMainThreadDelay(() -> {
                SerialCall.this.next(next);
            }, delay);
        }
    };

    public ITalkSerialCallBack getCallBack() {
        return mCallback;
    }


    public void append(CallTask task) {
        mQueueManager.addSerialCall(task);
    }


    public void start(INextCallback next) {
        next(next);
    }


    /**
     * There are three outcomes. An empty queue gives onFail(null, NOT_FIND). A task whose channel
     * may not dial gives onFail with that task and NOT_REGISTER. Otherwise onSuccess runs before
     * the task is dialed. With a null callback, the polled task is dropped without being dialed.
     */
    private void next(INextCallback next) {
        TaskState state = obtainNext();
        if (state == null || state.getTask() == null) {
            if (next != null) {
                next.onFail(null, SerialError.NOT_FIND.getValue(), SerialError.NOT_FIND.getDesc());
            }
        } else {
            if (state.isAllowCall()) {
                if (next != null) {
                    next.onSuccess();
                    execTask(state.getTask());
                }
            } else {
                if (next != null) {
                    CallTask task = state.getTask();
                    // The task is non-null here, so the message is the channel description
                    // followed by a not-registered note.
                    String source = task != null ? task.getType().getDesc() : "";
                    next.onFail(task, SerialError.NOT_REGISTER.getValue(),
                            source + "没有注册");
                }
            }
        }
    }

    private void execTask(CallTask task) {
        if (task == null) {
            return;
        }
        ChannelType type = task.getType();

        // A null type throws here; CLOUD_P is dialed the same way as CLOUD.
        switch (type) {
            case QTALK: {

                MxLogger.D(TAG, "execTask()--qtalk");

                // QTALK dials only the first target; a task with no targets yields null here, and
                // getUser then throws.
                CallTarget callTarget = task.pickFirst();

                QTalkImpl.getInstance().callInvite(callTarget.getUser());
                break;
            }
            case CLOUD_P:
            case CLOUD: {

                MxLogger.D(TAG, "execTask()--cloud");

                ITalkDelegate delegate = MxCallManager.getInstance().getTalkDgt(type);

                MxLogger.D(TAG, "execTask()--cloud--real");

                // The call-app start notice, carrying the task's source, goes out before any
                // target is dialed.
                if (task.isCallApp()) {
                    CompatManager.getInstance().sendCallAppStart(type, task.getSource());
                }

                // Every target is dialed in list order through the same delegate.
                for (CallTarget target : task.getData()) {
                    delegate.call(target);
                }

                break;
            }
            case PBX: {

                MxLogger.D(TAG, "execTask()--pbx");

                ITalkDelegate delegate = MxCallManager.getInstance().getTalkDgt(type);

                MxLogger.D(TAG, "execTask()--pbx--real");

                // PBX dials only the first target.
                delegate.call(task.pickFirst());
                break;
            }
            default:
                break;
        }

    }


    private TaskState obtainNext() {
        MxLogger.D(TAG, "obtainNext()");
        CallTask task = mQueueManager.getNextTask();
        boolean allowCall = false;
        if (task != null) {
            ChannelType type = task.getType();
            // A null type throws here; a type not listed keeps allowCall false and is reported as
            // not registered.
            switch (type) {
                case QTALK:
                    allowCall = true;
                    break;
                case CLOUD:
                case PBX:
                case CLOUD_P:
                    // For cloud and PBX channels, permission to dial comes from the cached account
                    // state of that type.
                    allowCall = CallSettingCache.getInstance().getAccountState(type);
                    break;
            }
        }

        if (task != null) {
            return new TaskState(task, allowCall);
        }

        return null;
    }

    public void clear() {
        mQueueManager.clear();
    }
}
