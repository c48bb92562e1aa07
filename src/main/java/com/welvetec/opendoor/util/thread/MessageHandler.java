/*
 * Owns a HandlerThread that is started in the constructor, with a Handler on its looper through
 * which callers schedule delayed Runnables. Once the thread is gone, posting only logs an error.
 * quit removes every pending callback and message, then stops the thread and drops it, so later
 * posts are refused.
 */
package com.welvetec.opendoor.util.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

public class MessageHandler implements Handler.Callback{
    private Handler handler;
    private HandlerThread thread;
    private String threadName;

    public MessageHandler(String name) {
        threadName = name;
        thread = new HandlerThread(threadName);
        thread.start();
        handler = new Handler(thread.getLooper(), this);
    }

    public void postDelayed(Runnable runnable, int delay) {
        if( thread != null && thread.isAlive()){
            handler.postDelayed(runnable, delay);
        }else {
            Log.e("MessageHandler", "mThread is null or not alive");
        }
    }

    public void quit() {
        cancelAll();
        if(thread != null) {
            thread.quit();
            thread = null;
        }
    }

    public void cancel(Runnable runnable){
        if (handler != null)
            handler.removeCallbacks(runnable);
    }

    public void cancelAll(){
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false passes every message on to the Handler's own default handling.
        return false;
    }
}
