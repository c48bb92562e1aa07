/*
 * Schedules string messages for later delivery to a MessageCallback, on the main thread or on a
 * background HandlerThread that is created on the first send. All messages of one instance share
 * the what code MESSAGE_WHAT_BASE plus hashCode, so cancelAll and cancel remove only this
 * instance's messages even on the shared main looper, and handleMessage subtracts hashCode to
 * recognise them. After release the callback is null, so any message still delivered is dropped.
 */
package talk.helper;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.common.time.TalkLog;

/**
 * 基于Handler的延时消息处理
 */
public class DelayedMessageHelper implements android.os.Handler.Callback {

    private static final String TAG = "HandlerHelper";
    private static final int MESSAGE_WHAT_BASE = 20200401;

    private Handler handler;
    private final boolean useMainLooper;
    private MessageCallback callback;

    public DelayedMessageHelper(boolean useMainLooper, MessageCallback callback) {
        this.useMainLooper = useMainLooper;
        this.callback = callback;
    }

    /**
     * Synchronized so concurrent first sends create one Handler and one thread; with create false
     * it never creates one, so cancelling before any send does nothing.
     */
    private synchronized Handler getHandler(boolean create) {
        if (handler == null && create) {
            Looper looper;
            if (useMainLooper) {
                looper = Looper.getMainLooper();
            } else {
                HandlerThread handlerThread = new HandlerThread(TAG);
                handlerThread.start();
                looper = handlerThread.getLooper();
            }
            handler = new Handler(looper, this);
        }
        return handler;
    }

    public void cancelAll() {
        Handler handler = getHandler(false);
        if (handler != null) {
            // Removes every pending message with this instance's what, whatever its text.
            handler.removeMessages(MESSAGE_WHAT_BASE + hashCode());
        }
    }

    public void cancel(String msg) {
        Handler handler = getHandler(false);
        if (handler != null) {
            // Removes pending messages carrying this msg object; passing null removes all of them,
            // like cancelAll.
            handler.removeMessages(MESSAGE_WHAT_BASE + hashCode(), msg);
        }
    }

    public void sendDelayed(String msg, int delayMillisecond) {
        Handler handler = getHandler(true);
        // what值加上hashCode，用于区分不同实例的消息
        int what = MESSAGE_WHAT_BASE + hashCode();
        // Dropping a pending message for the same msg object first makes a repeat send restart the
        // delay instead of delivering twice.
        handler.removeMessages(what, msg);
        handler.sendMessageDelayed(Message.obtain(handler, what, msg), delayMillisecond);
    }

    public void release() {
        cancelAll();
        Handler handler = getHandler(false);
        if (!useMainLooper && handler!=null) {
            // Quitting ends the background HandlerThread; the main looper is left running.
            handler.getLooper().quit();
        }
        callback = null;
    }

    @Override
    public boolean handleMessage(Message message) {

        // An int addition that overflowed in sendDelayed wraps back on subtraction, so this yields
        // MESSAGE_WHAT_BASE for any hashCode.
        int what = message.what - hashCode();
        TalkLog.debug(TAG, "handleMessage...what:" + what + ",obj:" + message.obj);

        switch (what) {
            case MESSAGE_WHAT_BASE:
                MessageCallback callback = this.callback;
                if (callback != null) {
                    callback.onMessage((String) message.obj);
                }
                break;
            default:
                break;
        }
        return true;
    }

    public interface MessageCallback {
        void onMessage(String msg);
    }
}
