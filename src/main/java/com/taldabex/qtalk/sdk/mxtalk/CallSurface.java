/*
 * Singleton that holds the current VideoSurfaceView and relays its SurfaceHolder callbacks to one
 * listener, which CTalkImpl sets in updateVideo. setSurfaceView must be called before video can be
 * shown. surfaceCreated then fires the ISurfaceReady callback once. surfaceDestroyed forwards the
 * event and then drops the view, the listener and the ready callback, so the next surface needs a
 * fresh setSurfaceView.
 */
package com.taldabex.qtalk.sdk.mxtalk;

import android.view.SurfaceHolder;

import com.taldabex.qtalk.sdk.mxtalk.interfaces.ISurfaceReady;
import com.taldabex.qtalk.sdk.utils.LogDeal;
import com.taldabex.qtalk.sdk.view.VideoSurfaceView;

import java.util.concurrent.atomic.AtomicBoolean;

public class CallSurface implements SurfaceHolder.Callback {

    /**
     * Ensures onSurfaceReady fires once per setSurfaceView, even if surfaceCreated is delivered
     * again.
     */
    private AtomicBoolean isSurfaceReady = new AtomicBoolean(false);


    /**
     * SurfaceView
     */
    private VideoSurfaceView mSurfaceView;
    // 监听SurfaceView的状态
    private SurfaceHolder.Callback mCallback;
    // 标记SurfaceView组建是否创建成功
    private ISurfaceReady mSurfaceReady;

    private static String TAG = "CallSurface";

    private void log(String log){
        LogDeal.D(TAG,log);
    }

    /**
     * 绘制背景桌面
     */
    public void drawBackground() {
        if (mSurfaceView == null) {
            return;
        }
        mSurfaceView.drawBackground();
    }

    public VideoSurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    public void setSurfaceListener(SurfaceHolder.Callback listener) {
        mCallback = listener;
    }

    /**
     * 设置SurfaceView
     */
    public void setSurfaceView(VideoSurfaceView surfaceView,ISurfaceReady surfaceReady) {
        log("setSurfaceView()");
        // Reset so that the new view gets its own ready notification.
        isSurfaceReady.compareAndSet(true,false);
        mSurfaceReady = surfaceReady;
        mSurfaceView = surfaceView;
        if (surfaceView != null) {
            // A null view only clears the reference; no callback is registered.
            mSurfaceView.getHolder().addCallback(this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        log("surfaceChanged surfaceChanged =  " +  width +" x " + height);
        if (mCallback != null) {
            mCallback.surfaceChanged(holder,format,width,height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        log("surfaceCreated()");
        if (mCallback != null) {
            mCallback.surfaceCreated(holder);
        }
        // The listener is told first, then the ready callback, and the ready callback only on the
        // first creation.
        if (mSurfaceReady != null && isSurfaceReady.compareAndSet(false,true)) {
            mSurfaceReady.onSurfaceReady();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        log("surfaceDestroyed()");
        if (mCallback != null) {
            // Forwarded before the references are cleared, so that CTalkImpl can stop video for
            // this surface.
            mCallback.surfaceDestroyed(holder);
        }
        if (mSurfaceView != null) {
            mSurfaceView.getHolder().removeCallback(this);
            mSurfaceView = null;
        }
        // From here on the video path is detached; showing video again needs a new setSurfaceView
        // followed by updateVideo.
        mCallback = null;
        mSurfaceReady = null;
    }

    public static CallSurface getInstance() {
        return Inner.instance;
    }

    public static class Inner{
        public static CallSurface instance = new CallSurface();

        private Inner() {}
    }
}
