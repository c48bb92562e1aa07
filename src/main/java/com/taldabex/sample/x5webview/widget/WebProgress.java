/*
 * Draws a horizontal bar whose filled width follows a 0..100 value. setWebProgress clamps the
 * value and switches visibility; onDraw fills from the left edge with a gradient from startColor
 * to endColor. setup rearms the bar for the next page.
 */
package com.taldabex.sample.x5webview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/** A thin page-load bar: 0..100, drawn in one colour or a two-colour gradient, hidden at 100. */
public class WebProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int startColor = Color.parseColor("#2483D9");
    /**
     * Starts equal to startColor, so the bar is one solid colour until setColors passes two.
     */
    private int endColor = startColor;
    private int progress;

    public WebProgress(Context context) {
        this(context, null);
    }

    public WebProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Ready for a new page: progress 0, shown. */
    public void setup() {
        progress = 0;
        show();
    }

    public void show() {
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setColor(int color) {
        setColors(color, color);
    }

    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    public int getWebProgress() {
        return progress;
    }

    public void setWebProgress(int newProgress) {
        // Clamping in practice: 150 gives 100 and hides the bar, while -5 gives 0 and shows an
        // empty bar.
        progress = Math.max(0, Math.min(100, newProgress));
        if (progress >= 100) {
            // GONE also frees the bar's layout space; setup or any value below 100 brings it back.
            hide();
        } else {
            show();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Float division keeps fractions: width 1080 at progress 40 gives 432 pixels, and at 0
        // nothing is drawn.
        float w = getWidth() * progress / 100f;
        if (w <= 0) return;
        // The gradient spans only the filled part, so the end colour sits at the bar's current tip
        // rather than at the view's right edge.
        paint.setShader(new LinearGradient(0, 0, w, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, getHeight(), paint);
    }
}
