/*
 * A one-row list cell with an optional left icon, a left title, optional right text and a right
 * arrow. The two-argument constructor reads styled attributes into fields. From inside
 * readAttributes it then inflates the layout, binds the four child views and calls updateViews, so
 * every attribute is set before the first render. Each area has its own update method, and each
 * public setter changes a field and reruns only that area's update. Text colors come from two
 * sources: literal colors applied when their flag is set, and color resource ids that
 * applyTextColors resolves again on every theme change.
 */
package com.taldabex.qdui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldabex.qdui.R;

import skin.utils.ResourceUtil;
import skin.content.res.ColorUtil;
import lib.qd.theme.listener.ThemeAware;
import com.blankj.utilcode.util.SizeUtils;

/**
 * 这是包含单行的cellItem
 */

public class QDSingleCell extends LinearLayout implements ThemeAware {

    private static final int STYLE_SINGLE = 0;
    private static final int STYLE_ROUND = 1;

    private ImageView leftIcon;
    private TextView leftTextView;
    private ImageView rightArrow;
    private TextView rightTextView;
    private Drawable icon; //可自定义icon图片
    private String leftText; //可自定义左边的文字
    private int leftTextColor; //可自定义左边的文字的颜色
    /**
     * A color resource id for the left text; 0 means none. It is resolved by applyTextColors
     * rather than by updateLeftText.
     */
    private int leftTextColorResId;
    /**
     * A flag is needed because -1, the unset marker, is also a valid color (opaque white).
     */
    private boolean leftTextColorSet;
    private float leftTextSize; //可自定义左边的文字的大小
    private int leftTextStyle; // 0 是正常字体,1 是粗体
    private Drawable rightIcon; //可自定义rightIcon图片
    private String rightText; //可自定义右边的文字
    private int rightTextColor; //可自定义右边的文字的颜色
    private int rightTextColorResId;
    private boolean rightTextColorSet;
    private float rightTextSize; //可自定义右边的文字的大小
    private boolean showRightText; //是否显示右边的小标题
    /**
     * Showing the icon also requires a non-null icon drawable; see updateLeftIcon.
     */
    private boolean showLeftIcon = true; // 是否显示左边的icon，默认为显示
    private boolean showArrow; // 是否显示右箭头
    private boolean leftSingleLine;// 左边文字单行显示
    private boolean rightSingleLine;// 右边文字单行显示
    private int leftImgSize;
    private int rightImgSize;
    private int rightImgLeftMargin;

    /**
     * Only this constructor exists, so the cell is built from XML or with an explicit
     * AttributeSet.
     */
    public QDSingleCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void bindViews() {
        leftIcon = (ImageView) findViewById(R.id.qd_single_cell_left_icon);
        leftTextView = (TextView) findViewById(R.id.qd_single_cell_left_tv);
        rightTextView = (TextView) findViewById(R.id.qd_single_cell_right_tv);
        rightArrow = (ImageView) findViewById(R.id.qd_single_cell_right_arrow);
    }

    /**
     * 读取属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QDSingleCell);

        //如果在配置文件中有设置，那么就使用配置文件中的，如果没有设置，就使用参数传过来的默认值
        icon = a.getDrawable(R.styleable.QDSingleCell_qd_icon);
        rightIcon = a.getDrawable(R.styleable.QDSingleCell_qd_right_icon);
        leftText = a.getString(R.styleable.QDSingleCell_qd_leftText);
        // For sizes, -1 means unset. A color is applied only when its attribute or setter supplied it.
        leftTextColor = a.getColor(R.styleable.QDSingleCell_qd_leftTextColor, -1);
        leftTextColorSet = a.hasValue(R.styleable.QDSingleCell_qd_leftTextColor);
        // -1 marks an unset size; the update methods compare against it exactly and keep the
        // layout's size in that case.
        leftTextSize = a.getDimension(R.styleable.QDSingleCell_qd_leftTextSize, -1);
        leftTextStyle = a.getInt(R.styleable.QDSingleCell_qd_leftTextStyle, 0);
        rightText = a.getString(R.styleable.QDSingleCell_qd_rightText);
        rightTextColor = a.getColor(R.styleable.QDSingleCell_qd_rightTextColor, -1);
        rightTextColorSet = a.hasValue(R.styleable.QDSingleCell_qd_rightTextColor);
        rightTextSize = a.getDimension(R.styleable.QDSingleCell_qd_rightTextSize, -1);
        showRightText = a.getBoolean(R.styleable.QDSingleCell_qd_showRightText, false);
        leftSingleLine = a.getBoolean(R.styleable.QDSingleCell_qd_leftSingleLine, false);
        rightSingleLine = a.getBoolean(R.styleable.QDSingleCell_qd_rightSingleLine, false);
        leftImgSize = a.getDimensionPixelSize(R.styleable.QDSingleCell_qd_leftImgSize, SizeUtils.dp2px(20));
        rightImgSize = a.getDimensionPixelSize(R.styleable.QDSingleCell_qd_rightImgSize, SizeUtils.dp2px(20));
        rightImgLeftMargin = a.getDimensionPixelSize(R.styleable.QDSingleCell_qd_rightImgLeftMargin, SizeUtils.dp2px(16));
        // A non-empty right text forces the right text visible even if qd_showRightText is false.
        if (rightText != null && rightText.length() > 0) {
            showRightText = true;
        }
        // The arrow shows unless the attribute turns it off.
        showArrow = a.getBoolean(R.styleable.QDSingleCell_qd_showArrow, true);
        a.recycle();
        // Inflation happens here, after the attributes are read, so the update methods see final
        // values.
        initView();
        setOrientation(HORIZONTAL);
    }

    /**
     * 箭头视图
     */
    private void updateArrow() {
        if (showArrow) {
            rightArrow.setVisibility(VISIBLE);
            LayoutParams params = (LayoutParams) rightArrow.getLayoutParams();
            // The arrow is square, at rightImgSize in pixels; the default is 20 dp.
            params.width = params.height = rightImgSize;
            params.leftMargin = rightImgLeftMargin;
            rightArrow.setLayoutParams(params);

            // With no custom right icon, the image from the layout stays in place.
            if (rightIcon != null) {
                rightArrow.setImageDrawable(rightIcon);
            }
        } else {
            rightArrow.setVisibility(GONE);
        }
    }

    /**
     * 右文字区域
     */
    private void updateRightText() {
        if (showRightText) {
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(rightText);
            if (rightTextColorSet) {
                rightTextView.setTextColor(rightTextColor);
            }
            if (rightTextSize != -1) {
                // Sets the size on the paint in raw pixels, from getDimension, instead of going
                // through TextView's unit handling.
                rightTextView.getPaint().setTextSize(rightTextSize);
            }
            rightTextView.setSingleLine(rightSingleLine);
        } else {
            rightTextView.setVisibility(GONE);
        }
    }

    /**
     * 左图标区域
     */
    private void updateLeftIcon() {
        // Both the flag and a drawable are needed. Calling showLeftIcon with no icon still leaves
        // the view GONE.
        if (showLeftIcon && icon != null) {
            leftIcon.setVisibility(VISIBLE);
            leftIcon.setImageDrawable(icon);
            LayoutParams params = (LayoutParams) leftIcon.getLayoutParams();
            params.width = params.height = leftImgSize;
            leftIcon.setLayoutParams(params);
        } else {
            leftIcon.setVisibility(GONE);
        }
    }

    /**
     * 左文字区域
     */
    private void updateLeftText() {
        leftTextView.setText(leftText);

        // Value 1 turns on fake bold through the paint. Other values leave the paint unchanged.
        if (leftTextStyle == 1) {
            leftTextView.getPaint().setFakeBoldText(true);
        }

        if (leftTextColorSet) {
            leftTextView.setTextColor(leftTextColor);
        }
        if (leftTextSize != -1) {
            leftTextView.getPaint().setTextSize(leftTextSize);
        }
        leftTextView.setSingleLine(leftSingleLine);
    }

    /**
     * Updates all four areas from the current fields; it runs once after inflation.
     */
    private void updateViews() {
        updateLeftIcon();
        updateLeftText();
        updateRightText();
        updateArrow();
    }


    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.qdui_single_cell, this);
        bindViews();
        updateViews();
    }

    /**
     * 设置不显示箭头
     */
    public void hideArrow() {
        showArrow = false;
        updateArrow();
    }

    /**
     * 设置不显示右边文字
     */
    public void hideRightText() {
        showRightText = false;
        updateRightText();
    }

    /**
     * 设置不显示左边图标
     */
    public void hideLeftIcon() {
        showLeftIcon = false;
        updateLeftIcon();
    }

    /**
     * 设置显示箭头
     */
    public void showArrow() {
        showArrow = true;
        updateArrow();
    }


    /**
     * 获取标题的icon
     *
     * @return 返回左边的ImageView
     */
    public ImageView getQdSingleCellLeftIcon() {
        return leftIcon;
    }

    /**
     * 获取标题的text
     *
     * @return 返回左边的textView
     */
    public TextView getQdSingleCellLeftTv() {
        return leftTextView;
    }

    /**
     * 获取右边箭头的icon
     *
     * @return 返回右边的ImageView
     */
    public ImageView getQdSingleCellRightArrow() {
        return rightArrow;
    }

    /**
     * 获取右边的文字
     */
    public TextView getQdSingleCellRightTv() {
        return rightTextView;
    }


    /**
     * 获取标题的文字
     *
     * @return 返回标题的文字
     */
    public String getTitleText() {
        return leftText;
    }

    /**
     * 设置右边的文字
     */
    public void setRightText(String rightText) {
        // Forces the right text visible, even when the new text is null.
        showRightText = true;
        this.rightText = rightText;
        updateRightText();
    }

    /**
     * 设置右边的文字和颜色
     */
    public void setRightTextAndColor(String rightText, int rightTextColor) {
        // The color and its flag are set before delegating, so updateRightText applies them in the
        // same pass.
        this.rightTextColor = rightTextColor;
        this.rightTextColorSet = true;
        setRightText(rightText);
    }

    /**
     * 显示标题的icon
     */
    public void showLeftIcon() {
        showLeftIcon = true;
        updateLeftIcon();
    }

    /**
     * 设置左边的icon并显示
     */
    public void setLeftIcon(Drawable icon) {
        this.icon = icon;
        // Goes through showLeftIcon so the new drawable is displayed at once, provided it is
        // non-null.
        showLeftIcon();
    }

    @Override
    public void onThemeChanged() {
        // Re-resolves only the resource-id colors. Literal colors from setters or attributes are
        // not touched here.
        applyTextColors();
    }

    /**
     * Maps the integer style values 0 and 1 to named styles.
     */
    public enum CellStyle {

        // 单独存在
        SINGLE(0),
        // 圆角风格
        ROUND(1);

        private int value;

        CellStyle(int value) {
            this.value = value;
        }

        /**
         * Only 1 maps to ROUND. Any other value, for example 0, 2 or -1, falls back to SINGLE.
         */
        public static CellStyle fromValue(int value) {
            switch (value) {
                case 1:
                    return ROUND;
                default:
                    return SINGLE;
            }
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * 设置左边的文字
     */
    public void setLeftText(String leftText) {
        this.leftText = leftText;

        updateLeftText();
    }

    /**
     * 设置左边文字的颜色
     */
    public void setLeftTextColor(int leftTextColor) {
        this.leftTextColor = leftTextColor;
        this.leftTextColorSet = true;

        updateLeftText();
    }

    /**
     * 设置右边箭头的图标
     */
    public void setArrow(int resId) {
        // Sets the image directly instead of calling updateArrow, so rightIcon, size and margin
        // are not applied again here. The null check covers calls before views are bound.
        showArrow = true;
        if (rightArrow != null) {
            rightArrow.setVisibility(VISIBLE);
            rightArrow.setImageResource(resId);
        }
    }

    /**
     * 设置左侧文字颜色值
     */
    public void setLeftTextColorRes(int colorRes) {
        // The id is stored so that later theme changes can resolve it again through
        // onThemeChanged.
        this.leftTextColorResId = colorRes;
        applyTextColors();
    }

    /**
     * 设置右侧文字颜色值
     */
    public void setRightTextColorRes(int colorRes) {
        this.rightTextColorResId = colorRes;
        applyTextColors();
    }

    private void applyTextColors() {
        // The checked id is written back. A zero result skips that side, leaving its current
        // color, whether from the layout or a literal, in place.
        leftTextColorResId = ResourceUtil.checkResourceId(leftTextColorResId);
        if (leftTextColorResId != 0) {
            // The color is looked up from the id at call time, so a theme switch followed by
            // onThemeChanged picks up the new value.
            int textColor = ColorUtil.getColor(getContext(), leftTextColorResId);
            leftTextView.setTextColor(textColor);
        }
        rightTextColorResId = ResourceUtil.checkResourceId(rightTextColorResId);
        if (rightTextColorResId != 0) {
            int textColor = ColorUtil.getColor(getContext(), rightTextColorResId);
            rightTextView.setTextColor(textColor);
        }
    }
}
