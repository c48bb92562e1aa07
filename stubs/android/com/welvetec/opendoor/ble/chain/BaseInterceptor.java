// Stand-in for the vendor door device link (BLE engine): one step of the connection chain (state number, finish code/message, delayed tasks on the main looper).
package com.welvetec.opendoor.ble.chain;

import android.os.Handler;
import android.os.Looper;

public class BaseInterceptor<T> {
    /** Whether the step has finished. */
    public static class Done {
        private volatile boolean done;

        public boolean isDone() {
            return done;
        }
    }

    protected final T bleConnection;
    protected final int state;
    protected final Done next = new Done();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private InterceptorChain.Callback mCallback;
    private Object mResult;
    private int mCode = -1;
    private String mMessage;

    public BaseInterceptor(T connection, int state) {
        this.bleConnection = connection;
        this.state = state;
    }

    public void start(InterceptorChain.Callback callback) {
        mCallback = callback;
    }

    public void setResult(Object result) {
        mResult = result;
    }

    /** Ends the step with a code (0 done, 1 error, 2 timeout); the result stays for the chain to read. */
    public void finish(int code, String message) {
        if (!next.done) {
            next.done = true;
            mCode = code;
            mMessage = message;
            onStop();
        }
    }

    public Object getResult() {
        return mResult;
    }

    public InterceptorChain.Callback getCallback() {
        return mCallback;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public void postDelayed(Runnable task, long delayMillis) {
        mHandler.postDelayed(task, delayMillis);
    }

    public void cancel(Runnable task) {
        mHandler.removeCallbacks(task);
    }

    public void onStop() {
    }
}
