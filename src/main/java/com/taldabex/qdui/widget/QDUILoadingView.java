/*
 * Draws a spinner of 12 spokes with rising opacity around the center of a square view, and turns
 * it in 30-degree steps driven by a ValueAnimator. The animator cycles through the values 0 to 11
 * every 600 ms; each update stores the value in frame and invalidates, and onDraw rotates the
 * whole set by frame times 30 degrees. Animation starts when the view is attached or becomes
 * visible. It is torn down, with the animator discarded, when the view is detached or hidden, so
 * the next start builds a fresh animator.
 */
package com.taldabex.qdui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import com.taldabex.qdui.R;

import com.blankj.utilcode.util.SizeUtils;

public class QDUILoadingView extends View {

    private static final int LINE_COUNT = 12;

    /**
     * 360 / 12 = 30 degrees between spokes, which is the same step onDraw uses per frame, so each
     * frame moves the pattern by exactly one spoke.
     */
    private static final int ANGLE_STEP = 360 / LINE_COUNT;

    private static SimpleArrayMap<String, Integer> sCache;

    /**
     * Edge length in pixels, used for both the measured width and the measured height.
     */
    private int size;

    private int color;

    private int frame = 0;

    private Paint paint;

    private ValueAnimator animator;

    public QDUILoadingView(Context context) {
        this(context, null);
    }

    /**
     * Programmatic constructor that skips attribute reading; size is taken as pixels and color as
     * an ARGB int.
     */
    public QDUILoadingView(Context context, int size, int color) {
        super(context);
        this.size = size;
        this.color = color;
        initPaint();
    }

    public QDUILoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.QDUILoadingStyle);
    }

    public QDUILoadingView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.QDUILoadingView,
                defStyleAttr, 0);
        size = array.getDimensionPixelSize(R.styleable.QDUILoadingView_qdui_loading_view_size, SizeUtils.dp2px(32));
        // The color is read as a raw int and defaults to white; the size defaults to 32dp.
        color = array.getInt(R.styleable.QDUILoadingView_android_color, Color.WHITE);
        array.recycle();
        initPaint();
    }

    /**
     * Worked example with size 96: lineWidth is 8 and lineLength is 16. With the origin at the
     * center, each pass rotates another 30 degrees, moves up to y = -44, draws a 16-pixel spoke
     * back toward the center, then moves back. Alpha climbs from 21 for i = 0 to 255 for i = 11.
     */
    private void drawSpokes(Canvas canvas, int angle) {

        // (size / 12)
        int lineWidth = size / LINE_COUNT;

        // (size / 6)
        int lineLength = size / (LINE_COUNT / 2);

        paint.setStrokeWidth(lineWidth);

        // 使其在窗口中间
        canvas.rotate(angle, size / 2, size / 2);
        canvas.translate(size / 2, size / 2);

        for (int i = 0; i < LINE_COUNT; i++) {
            canvas.rotate(ANGLE_STEP);
            // 透明度渐变线条
            paint.setAlpha((int) (255.0f * (i + 1) / LINE_COUNT));
            canvas.translate(0, -size / 2 + lineWidth / 2);
            canvas.drawLine(0, 0, 0, lineLength, paint);
            // Undoes the move from the line above, so the next rotate again pivots on the center.
            canvas.translate(0, size / 2 - lineWidth / 2);
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        // Round caps give each spoke rounded ends, which stick out by half the stroke width.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * requestLayout makes onMeasure report the new size; the spoke widths are recomputed from size
     * on the next draw.
     */
    public void setSize(int size) {
        this.size = size;
        requestLayout();
    }

    public void setColor(int color) {
        this.color = color;
        // initPaint runs only in the constructors, so the existing paint is updated here directly.
        paint.setColor(color);
        invalidate();
    }

    /**
     * Builds and starts the animator on first use; otherwise it restarts it only if it is not
     * already started, so repeated calls while running do nothing.
     */
    public void startAnimation() {
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, LINE_COUNT - 1);
            animator.addUpdateListener(updateListener);
            animator.setDuration(600);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }

    /**
     * Removes the listener, cancels, and drops the reference, so the next startAnimation creates a
     * new animator.
     */
    public void stopAnimation() {
        if (animator != null) {
            animator.removeUpdateListener(updateListener);
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The saved layer covers the view bounds. restoreToCount then undoes every rotate and
        // translate done in drawSpokes, so no transforms leak between draws.
        final int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                Canvas.ALL_SAVE_FLAG);
        drawSpokes(canvas, frame * 30);
        canvas.restoreToCount(count);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always reports size by size.
        setMeasuredDimension(size, size);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged also fires when an ancestor's visibility changes, so hiding a parent
        // stops the animation too.
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The value runs from 0 to 11; for example, 5 rotates the spokes by 150 degrees in
            // onDraw.
            frame = (Integer) animation.getAnimatedValue();
            invalidate();
        }
    };

}
