package lib.ui.widget.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.taldabex.qdui.R;

import skin.content.res.ColorUtil;

/**
 * The round widgets' background: a rounded rectangle with a fill (solid or a gradient of up to three colours), and a
 * border. Radius, border width, fill and "round ends" (radius = half the height) come from the QDRoundDrawable
 * attributes; the colours of the round widgets' own attributes are applied by setupColors.
 */
public class RoundDrawable extends GradientDrawable {

    private int strokeWidth = 0;
    private ColorStateList strokeColors;
    private boolean radiusAdjustBounds = false;

    public static RoundDrawable fromAttributeSet(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QDRoundDrawable, defStyleAttr, 0);
        ColorStateList background = array.getColorStateList(R.styleable.QDRoundDrawable_qdui_backgroundColor);
        int borderWidth = array.getDimensionPixelSize(R.styleable.QDRoundDrawable_qdui_borderWidth, 0);
        int radius = array.getDimensionPixelSize(R.styleable.QDRoundDrawable_qdui_radius, 0);
        boolean adjustBounds = array.getBoolean(R.styleable.QDRoundDrawable_qdui_isRadiusAdjustBounds, false);
        // All values are read out before the array is recycled, because it cannot be used
        // afterwards.
        array.recycle();

        RoundDrawable drawable = new RoundDrawable();
        drawable.setBgData(background);
        // The width is only stored here; the border is drawn once setStrokeColors supplies a
        // colour.
        drawable.strokeWidth = borderWidth;
        drawable.radiusAdjustBounds = adjustBounds;
        // A radius of 0 keeps GradientDrawable's square corners.
        if (radius > 0) {
            drawable.setCornerRadius(radius);
        }
        return drawable;
    }

    /**
     * Applies the widget's colour resources (0 = not set): disabled, the background of a disabled view; else the
     * start/center/end colours as a gradient (orientation 1 top to bottom, otherwise left to right), or the start
     * colour alone; and the border colour.
     */
    public static void setupColors(View view, RoundDrawable drawable, int unEnableBackgroundColor, int startBackgroundColor,
                                   int centerBackgroundColor, int endBackgroundColor, int borderColor, int gradientOrientation) {
        Context context = view.getContext();
        // The disabled colour wins over any gradient. setColors(null) first clears an earlier
        // gradient so the solid colour shows.
        if (!view.isEnabled() && unEnableBackgroundColor != 0) {
            drawable.setColors(null);
            drawable.setColor(ColorUtil.getColor(context, unEnableBackgroundColor));
        } else if (startBackgroundColor != 0 && (centerBackgroundColor != 0 || endBackgroundColor != 0)) {
            // For example, start and end set with center 0 gives {start, end}; all three set gives
            // {start, center, end}.
            int[] colors = endBackgroundColor != 0 && centerBackgroundColor != 0
                    ? new int[]{ColorUtil.getColor(context, startBackgroundColor), ColorUtil.getColor(context, centerBackgroundColor), ColorUtil.getColor(context, endBackgroundColor)}
                    : new int[]{ColorUtil.getColor(context, startBackgroundColor), ColorUtil.getColor(context, centerBackgroundColor != 0 ? centerBackgroundColor : endBackgroundColor)};
            drawable.setOrientation(gradientOrientation == 1 ? Orientation.TOP_BOTTOM : Orientation.LEFT_RIGHT);
            drawable.setColors(colors);
        } else if (startBackgroundColor != 0) {
            // Start alone gives a solid colour; with no start set, the fill stays as it was.
            drawable.setColors(null);
            drawable.setColor(ColorUtil.getColor(context, startBackgroundColor));
        }
        // A borderColor of 0 keeps the current border colour.
        if (borderColor != 0) {
            drawable.setStrokeColors(ColorUtil.getColorStateList(context, borderColor));
        }
    }

    /** The fill colours; null leaves the fill as it is. */
    public void setBgData(ColorStateList colors) {
        if (colors != null) {
            setColor(colors);
        }
    }

    public void setStrokeColors(ColorStateList colors) {
        strokeColors = colors;
        // Uses the width read from attributes, and a width of 0 draws no border.
        setStroke(strokeWidth, colors);
    }

    /** The border colour in one view state (e.g. android.R.attr.state_pressed); other states keep the current one. */
    public void setStateStrokeColor(int state, ColorStateList colors) {
        // Other states keep the current default colour, or 0 (transparent) when no colours are set
        // yet.
        int other = strokeColors != null ? strokeColors.getDefaultColor() : 0;
        int color = colors != null ? colors.getDefaultColor() : other;
        // The given state comes first and the empty set matches the rest. For example, pressed
        // with red gives red when pressed and the old colour otherwise.
        setStrokeColors(new ColorStateList(new int[][]{{state}, {}}, new int[]{color, other}));
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    protected void onBoundsChange(Rect r) {
        super.onBoundsChange(r);
        if (radiusAdjustBounds) {
            // Half the shorter side makes the ends fully round, so 200x60 gives 30. It is redone
            // on every bounds change because the size is known only then.
            setCornerRadius(Math.min(r.width(), r.height()) / 2f);
        }
    }
}
