/*
 * Declares the contract for a helper that holds a view's corner radius and mode, clip bounds and
 * sides, shadow parameters, border style, divider alphas and several bound rectangles. Setters
 * store values and the boolean or int getters query them. The interface fixes no call order; each
 * implementation decides how the stored values reach drawing, with updateOutline as the separate
 * call it exposes for the outline.
 */
package app.ui.corner;

import androidx.annotation.ColorInt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Common properties for the corner radius, borders, dividers and shadows of a view.
 */
public interface CornerDelegate {

    /**
     * The modes are plain int constants passed to setCornerMode, which takes an unannotated int,
     * so nothing here rejects a value outside 0 to 4.
     */
    int CORNER_MODE_NONE = 0;

    int CORNER_MODE_DRAW_PATH = 1;

    int CORNER_MODE_CLIP_PATH = 2;

    int CORNER_MODE_OUTLINE = 3;

    int CORNER_MODE_CLIP_PATH_FOR_L = 4;

    /**
     * SOURCE retention drops this annotation at compile time, so it can only mark values for
     * source-level checks and has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CornerMode {
    }

    void setClipBounds(int left, int top, int right, int bottom);

    boolean isOutlineClipEnabled();

    void setClipInsets(int left, int top, int right, int bottom);

    boolean isClipped();

    void setClipSide(int sides);

    boolean isSideClipped(int side);

    void setSidesMask(int inset);

    void setHideRadiusSide(int inset);

    int getHideRadiusSide();

    int getShadowElevation();

    void setShadowElevation(int elevation);

    int getShadowColor();

    void setShadowColor(int color);

    float getShadowAlpha();

    void setShadowAlpha(float alpha);

    boolean isShadowVisible();

    void setShadowOffset(int offsetX, int offsetY);

    /**
     * Sets elevation, color and alpha together, alongside the separate setters for each of them
     * above.
     */
    void setShadowPaintParams(int elevation, int color, float alpha);

    void setShadowBounds(int left, int top, int maxX, int maxY);

    void setOuterNormalColor(int outerNormalColor);

    boolean isRadiusDefined();

    int getRadius();

    void setRadius(int radius);

    void setCornerMode(int mode);

    void setBorderStyle(int color, int width, int style, float dashGap);

    /**
     * Set the color when border is drawn.
     */
    void setBorderColor(@ColorInt int color);

    /**
     * Set stroke width of the border.
     */
    void setBorderWidth(int width);

    boolean isBorderVisible();

    void setShowBorderOnlyBeforeL(boolean showBorderOnlyBeforeL);

    void setHideBorderSides(int side);

    boolean isBorderSideHidden(int side);

    /**
     * Takes four per-side int alphas plus one overall float alpha in a single call.
     */
    void setBorderWithAlpha(int leftAlpha, int topAlpha, int rightAlpha, int bottomAlpha, float alpha);

    void setBorderBounds(int left, int top, int right, int bottom);

    void setPaddingBounds(int left, int top, int right, int bottom);

    void setLeftDividerAlpha(int alpha);

    void setRightDividerAlpha(int alpha);

    void setTopDividerAlpha(int alpha);

    void setBottomDividerAlpha(int alpha);

    void setDividerBounds(int left, int top, int right, int bottom);

    void setOutlineExcludePadding(boolean outlineExcludePadding);

    void setLayoutBounds(int left, int top, int right, int bottom);

    void setContentBounds(int left, int top, int right, int bottom);

    void setOutlineBounds(int left, int top, int right, int bottom);

    void updateOutline();
}
