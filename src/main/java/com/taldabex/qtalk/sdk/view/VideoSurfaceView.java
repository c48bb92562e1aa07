/*
 * Surface view for video calls that registers itself as its own SurfaceHolder callback in both
 * constructors. As a result, surfaceCreated calls drawBackground, which fills the surface with the
 * stored colour, black unless changed, when the flag gate lets it through.
 */
package com.taldabex.qtalk.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.taldabex.qtalk.sdk.utils.LogDeal;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 视频呼叫时通话时的界面
 * 背景色默认为黑色
 */
public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "VideoSurfaceView";

    private int backgroundColor = Color.BLACK;

    private AtomicBoolean isDrawBackground = new AtomicBoolean(true);

    public VideoSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }


    public static void Log(String msg) {
        LogDeal.D(TAG, msg);
    }


    /**
     * 用背景色填充画面，只绘制一次
     */
    public void drawBackground() {
        Log("drawBackground");
        // compareAndSet lets a draw through only while the flag is false and sets it to true in
        // the same step, so concurrent callers cannot both draw.
        if (isDrawBackground.compareAndSet(false, true)) {
            SurfaceHolder mSurfaceHolder = getHolder();
            Canvas canvas = mSurfaceHolder.lockCanvas();
            canvas.drawColor(backgroundColor);
            mSurfaceHolder.unlockCanvasAndPost(canvas);
        }
    }


    /**
     * An int overload, separate from View's Drawable version; it only stores the colour, which is
     * used by the next draw that passes the gate.
     */
    public void setBackground(int color) {
        Log("setBackground " + color);
        this.backgroundColor = color;
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log("surfaceCreated ");
        drawBackground();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log("surfaceDestroyed ");

    }
}
