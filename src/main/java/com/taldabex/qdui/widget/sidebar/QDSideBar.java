/*
 * Draws a vertical index of labels, one per equal-height row, and turns finger position into a
 * selected label. initAttributes reads labels, colors, sizes and popup look from attributes with
 * resource defaults, and builds the SideDialogHelper that shows the touched label.
 * dispatchTouchEvent maps touch y to an index, notifies the listener and the helper when the index
 * changes and stores it in selectedIndex; onDraw reads that index to draw the selected label bold
 * in its own color. Lifting or cancelling clears the selection and hides the popup.
 */
package com.taldabex.qdui.widget.sidebar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.taldabex.qdui.R;

import lib.qd.theme.listener.ThemeAware;
import skin.content.res.ColorUtil;
import skin.utils.ResourceUtil;
import lib.qd.ui.drawable.ColorBackground;
import lib.qd.ui.widget.sidebar.SideDialogHelper;

/**
 * 设计稿侧边列表
 */
@SuppressWarnings({"unused", "WeakerAccess", "SameParameterValue", "BooleanMethodIsAlwaysInverted"})
public class QDSideBar extends View implements ThemeAware {
    /**
     * 侧边栏索引默认
     */
    private CharSequence[] letters;
    /**
     * 索引文字背景
     */
    private Drawable background;
    /**
     * 索引文字颜色
     */
    private int textColor;
    /**
     * 索引字体大小
     */
    private float textSize;
    /**
     * 索引字体选中颜色
     */
    private int selectTextColor;
    // Dialog settings read in initAttributes and handed to SideDialogHelper; nothing else here
    // reads them.
    private Drawable dialogBackground;
    private int dialogTextColor;
    private float dialogTextSize;
    private int dialogBackgroundWidth;
    private int dialogBackgroundHeight;
    // -1 means no selection; written by dispatchTouchEvent and read by onDraw to pick the paint.
    private int selectedIndex = -1;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Context context;

    private SideDialogHelper sideDialogHelper;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener listener;


    // Here textColor still holds the value from getResourceId; a nonzero result from
    // checkResourceId replaces it with the color value, otherwise the stored number is kept as is.
    private void resolveTextColor() {
        // textColor 此时为颜色资源 id, 查到对应的颜色资源后解析为颜色值
        int oddTextColor = textColor;
        @ColorRes int colorRes = ResourceUtil.checkResourceId(oddTextColor);
        if (colorRes != 0) {
            textColor = ColorUtil.getColor(getContext(), colorRes);
        }
    }

    private void initAttributes(@Nullable AttributeSet attrs) {
        final Resources resources = getResources();
        CharSequence[] letterDefault = resources.getTextArray(R.array.qd_side_bar_def_list);
        final @ColorRes int textColorDefault = R.color.qdui_c_0084FF;
        final @ColorInt int textSelectColorDefault = Color.parseColor("#FF3C64");
        final float textSizeDefault = resources.getDimension(R.dimen.sidebar_default_side_text_size);
        final Drawable backgroundDefault = ColorBackground.of(Color.TRANSPARENT, Color.parseColor("#00000000"));
        final @ColorInt int dialogColorDefault = Color.parseColor("#FFFFFF");
        final float dialogTextSizeDefault = resources.getDimension(R.dimen.sidebar_default_dialog_text_size);
        final Drawable dialogBackgroundDefault = resources.getDrawable(R.drawable.shape_side_dialog_text_background);
        final int dialogBackgroundWidthDefault = resources.getDimensionPixelSize(R.dimen.sidebar_default_dialog_text_background_width);
        final int dialogBackgroundHeightDefault = resources.getDimensionPixelSize(R.dimen.sidebar_default_dialog_text_background_height);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QDSideBar);
        letters = typedArray.getTextArray(R.styleable.QDSideBar_sideTextArray);
        // A missing or empty array falls back to the default list, since onDraw and the touch
        // mapping divide by its length.
        if (letters == null || letters.length <= 0) {
            letters = letterDefault;
        }
        // Read as a resource id and turned into a color by resolveTextColor at the end of this
        // method; getResourceId returns the default when the attribute is not a reference, so a
        // literal color falls back to qdui_c_0084FF.
        textColor = typedArray.getResourceId(R.styleable.QDSideBar_sideTextColor, textColorDefault);
        selectTextColor = typedArray.getColor(R.styleable.QDSideBar_sideTextSelectColor, textSelectColorDefault);
        textSize = typedArray.getDimension(R.styleable.QDSideBar_sideTextSize, textSizeDefault);
        background = typedArray.getDrawable(R.styleable.QDSideBar_sideBackground);
        if (background == null) {
            background = backgroundDefault;
        }
        dialogTextColor = typedArray.getColor(R.styleable.QDSideBar_dialogTextColor, dialogColorDefault);
        dialogTextSize = typedArray.getDimension(R.styleable.QDSideBar_dialogTextSize, dialogTextSizeDefault);
        dialogBackground = typedArray.getDrawable(R.styleable.QDSideBar_dialogTextBackground);
        if (dialogBackground == null) {
            dialogBackground = dialogBackgroundDefault;
        }
        dialogBackgroundWidth = typedArray.getDimensionPixelSize(R.styleable.QDSideBar_dialogTextBackgroundWidth, dialogBackgroundWidthDefault);
        dialogBackgroundHeight = typedArray.getDimensionPixelSize(R.styleable.QDSideBar_dialogTextBackgroundHeight, dialogBackgroundHeightDefault);
        typedArray.recycle();

        sideDialogHelper = new SideDialogHelper(context, dialogBackgroundWidth, dialogBackgroundHeight, dialogTextColor, dialogTextSize, dialogBackground);

        resolveTextColor();
    }

    public QDSideBar(Context context) {
        super(context);
        this.context = context;
        initAttributes(null);
    }

    public QDSideBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);
    }

    public QDSideBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
    }

    /**
     * 重载的点击事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // super.dispatchTouchEvent is never called and true is always returned, so this view takes
        // every gesture and its onTouchEvent and touch listeners do not run.
        int action = event.getAction();
        float y = event.getY();//触摸点相对于控件的垂直坐标
        int oldSelectedIndex = selectedIndex;
        OnTouchingLetterChangedListener listener = this.listener;
        // Scales y over the full height: with height 520 and 26 labels, y 100 gives 100 / 520 * 26
        // = 5.0, row 5; y -10 gives -0.5, truncated to 0, while a full row or more above the top,
        // or y at or past the bottom, gives an index the range check rejects.
        int c = (int) (y / getHeight() * letters.length);
        //判断点击的事件是哪种事件
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //当点击抬起的时候
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                // Lifting the finger or a cancelled gesture clears the selection and the highlight,
                // and hides the dialog.
                selectedIndex = -1;
                invalidate();
                if (sideDialogHelper != null) {
                    sideDialogHelper.hide();
                }
                break;
            default:
                // The configured background shows only while a finger is down or moving; UP and
                // CANCEL swap in a transparent one.
                setBackground(background);
                // Acting only on a change makes the listener and popup fire once per new row, not
                // on every move event; touches outside the rows keep the previous selection.
                if (oldSelectedIndex != c) {
                    if ((c >= 0) && (c < letters.length)) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letters[c].toString());
                        }
                        if (sideDialogHelper != null) {
                            sideDialogHelper.show(letters[c].toString());
                        }
                        selectedIndex = c;
                        invalidate();
                    }
                }
                break;
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //获得view的高度和宽度
        int height = getHeight();
        int width = getWidth();
        //每个字占的高度
        int singleHeight = height / letters.length;
        // Both paints are reset from the fields on each draw; the selected paint differs only in
        // color and fake bold.
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT);
        selectedPaint.setColor(selectTextColor);
        selectedPaint.setTextSize(textSize);
        selectedPaint.setTypeface(Typeface.DEFAULT);
        selectedPaint.setFakeBoldText(true);

        //循环绘制每个索引
        for (int i = 0; i < letters.length; i++) {
            String text = letters[i].toString();
            // With height 530 and 26 labels, singleHeight is 20 by integer division, so label i
            // sits on baseline 20 * (i + 1), the last at 520, leaving 10 pixels below unused.
            if (i == selectedIndex) {
                //水平居中, 基线位于第 i 格的底部
                canvas.drawText(text, width / 2f - selectedPaint.measureText(text) / 2f, singleHeight * i + singleHeight, selectedPaint);
            } else {
                //水平居中, 基线位于第 i 格的底部
                canvas.drawText(text, width / 2f - textPaint.measureText(text) / 2f, singleHeight * i + singleHeight, textPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 外部设置onTouch事件的接口
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        // Called once each time the touched row changes, with that row's label as a string.
        this.listener = onTouchingLetterChangedListener;
    }

    public void setStringArray(CharSequence[] sta) {
        // Replaces the labels and redraws; the array must be non-empty because onDraw and
        // dispatchTouchEvent divide by its length.
        this.letters = sta;
        invalidate();
    }

    // Does nothing, so the textColor resolved in initAttributes is not looked up again after a
    // theme change.
    @Override
    public void onThemeChanged() {}
}
