/*
 * Builds a title bar from an inflated layout with a left area (icon and text), a center text, a
 * right text, up to two right icons and an optional search view. Construction inflates the layout,
 * finds the child views, reads the XML attributes into fields, then pushes texts, colors, sizes
 * and images onto the children and binds clicks. Clicks on the left area, the center text and
 * either right icon all go through one onClick to the single TitleClickListener. Text colors can
 * also be driven by color resource IDs: applyTextColors resolves those IDs, and it runs again when
 * the theme changes through ThemeAware.
 */
package com.taldabex.qdui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldabex.qdui.R;

import lib.qd.theme.listener.ThemeAware;
import skin.content.res.ColorUtil;
import skin.utils.ResourceUtil;
import com.blankj.utilcode.util.SizeUtils;

/**
 * 自定义的 title
 */
public class QDTitleLayout extends RelativeLayout implements View.OnClickListener, ThemeAware {

    /**
     * Fallback color for all three texts when the XML sets none.
     */
    private int defaultTextColor = Color.parseColor("#333333");
    private LinearLayout leftLayout;
    private ImageView leftImageView;
    private TextView leftTextView;
    private int leftImgRes;
    private String leftText, centerText, rightText;
    private int leftTextSize, rightTextSize, centerTextSize;
    private int leftTextColor, rightTextColor, centerTextColor;
    //文字颜色的资源ID
    private int leftTextColorResId, rightTextColorResId, centerTextColorResId;
    private int leftImgSize, rightImgSize;

    private LinearLayout rightLayout;
    private ImageView rightImageView;
    private int rightImgRes;

    //第二个右侧图片
    private ImageView rightImageView2;
    private int rightImgRes2;

    private TextView centerTextView, rightTextView;

    private boolean showSearch;
    private String searchHint;
    //搜索框
    private QDSearchView searchView;

    /**
     * Public and may be null; onClick checks it before each call, so clicks made before
     * setOnTitleClick do nothing.
     */
    public TitleClickListener titleClickListener;

    public QDTitleLayout(Context context) {
        this(context, null);
    }

    public QDTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QDTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.qdui_title_layout, this);

        leftImageView = findViewById(R.id.qd_title_left_iv);
        leftTextView = findViewById(R.id.qd_title_left_tv);
        rightImageView = findViewById(R.id.qd_title_right_iv);
        rightTextView = findViewById(R.id.qd_title_right_tv);
        centerTextView = findViewById(R.id.qd_title_center_tv);

        rightLayout = findViewById(R.id.qd_title_right_ly);
        leftLayout = findViewById(R.id.qd_title_left_ly);
        rightImageView2 = findViewById(R.id.qd_title_right_iv2);
        searchView = findViewById(R.id.qd_title_search);

        // Must come after the findViewById calls, because readAttributes ends in applyTextColors,
        // which writes to the text views.
        readAttributes(context, attrs);

        //添加内容
        centerTextView.setText(centerText);
        // These plain setTextColor calls run after the applyTextColors inside readAttributes, so
        // during construction the attribute colors win over any color applied there.
        centerTextView.setTextColor(centerTextColor);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize);

        leftTextView.setText(leftText);
        leftTextView.setTextColor(leftTextColor);
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);

        rightTextView.setText(rightText);
        rightTextView.setTextColor(rightTextColor);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);

        //搜索内容
        searchView.setVisibility(showSearch ? VISIBLE : GONE);
        // searchHint is null when the attribute is absent, because TypedArray.getString returns
        // null for a missing value.
        searchView.setHintText(searchHint);

        // Missing image attributes read as -1, which hides that icon. This branch only ever hides
        // an icon and never sets one VISIBLE, so a shown icon depends on the layout's own
        // visibility.
        if (leftImgRes > 0) {
            leftImageView.setImageResource(leftImgRes);
        } else {
            leftImageView.setVisibility(GONE);
        }
        if (rightImgRes > 0) {
            rightImageView.setImageResource(rightImgRes);
        } else {
            rightImageView.setVisibility(GONE);
        }
        if (rightImgRes2 > 0) {
            rightImageView2.setImageResource(rightImgRes2);
        } else {
            rightImageView2.setVisibility(GONE);
        }
        //设置图片大小
        LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) leftImageView.getLayoutParams();
        leftLayoutParams.width = leftImgSize;
        leftLayoutParams.height = leftImgSize;
        leftImageView.setLayoutParams(leftLayoutParams);

        LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) rightImageView.getLayoutParams();
        rightLayoutParams.width = rightImgSize;
        rightLayoutParams.height = rightImgSize;
        rightImageView.setLayoutParams(rightLayoutParams);
        //第二个右侧图片使用与右侧图片相同的参数
        rightImageView2.setLayoutParams(rightLayoutParams);

        // Listeners are bound last, after every child has been found and filled in.
        bindClickListeners();
    }


    /**
     * Reads every attribute into a field. Colors default to dark gray; left and right text sizes
     * default to 13dp and the center to 16dp; icon sizes default to 24dp; image resources default
     * to -1; texts are null when absent. The array is recycled before applyTextColors runs, since
     * only the fields are used after that point.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QDTitleLayout);
        //左右文字颜色+中间文字颜色
        leftTextColor = typedArray.getColor(R.styleable.QDTitleLayout_qdui_title_leftTextColor, defaultTextColor);
        rightTextColor = typedArray.getColor(R.styleable.QDTitleLayout_qdui_title_rightTextColor, defaultTextColor);
        centerTextColor = typedArray.getColor(R.styleable.QDTitleLayout_qdui_title_centerTextColor, defaultTextColor);

        //左右文字大小和中间文字大小
        leftTextSize = typedArray.getDimensionPixelSize(R.styleable.QDTitleLayout_qdui_title_leftTextSize, SizeUtils.dp2px(13));
        rightTextSize = typedArray.getDimensionPixelSize(R.styleable.QDTitleLayout_qdui_title_rightTextSize, SizeUtils.dp2px(13));
        centerTextSize = typedArray.getDimensionPixelSize(R.styleable.QDTitleLayout_qdui_title_centerTextSize, SizeUtils.dp2px(16));

        leftImgSize = typedArray.getDimensionPixelSize(R.styleable.QDTitleLayout_qdui_title_leftImgSize, SizeUtils.dp2px(24));
        rightImgSize = typedArray.getDimensionPixelSize(R.styleable.QDTitleLayout_qdui_title_rightImgSize, SizeUtils.dp2px(24));

        leftImgRes = typedArray.getResourceId(R.styleable.QDTitleLayout_qdui_title_leftImgRes, -1);
        rightImgRes = typedArray.getResourceId(R.styleable.QDTitleLayout_qdui_title_rightImgRes, -1);
        rightImgRes2 = typedArray.getResourceId(R.styleable.QDTitleLayout_qdui_title_rightImgRes2, -1);

        centerText = typedArray.getString(R.styleable.QDTitleLayout_qdui_title_centerText);
        leftText = typedArray.getString(R.styleable.QDTitleLayout_qdui_title_leftText);
        rightText = typedArray.getString(R.styleable.QDTitleLayout_qdui_title_rightText);

        showSearch = typedArray.getBoolean(R.styleable.QDTitleLayout_qdui_title_showSearch, false);
        searchHint = typedArray.getString(R.styleable.QDTitleLayout_qdui_title_searchHint);

        typedArray.recycle();

        applyTextColors();
    }

    /**
     * Handles the left, right and center texts in turn. Each stored ID is passed through
     * ResourceUtil.checkResourceId and the result is written back; when that result is nonzero,
     * the text gets the color ColorUtil.getColor returns for it. A zero result leaves the text's
     * current color untouched.
     */
    private void applyTextColors() {
        leftTextColorResId = ResourceUtil.checkResourceId(leftTextColorResId);
        if (leftTextColorResId != 0) {
            leftTextView.setTextColor(ColorUtil.getColor(getContext(), leftTextColorResId));
        }

        rightTextColorResId = ResourceUtil.checkResourceId(rightTextColorResId);
        if (rightTextColorResId != 0) {
            rightTextView.setTextColor(ColorUtil.getColor(getContext(), rightTextColorResId));
        }

        centerTextColorResId = ResourceUtil.checkResourceId(centerTextColorResId);
        if (centerTextColorResId != 0) {
            centerTextView.setTextColor(ColorUtil.getColor(getContext(), centerTextColorResId));
        }

    }

    /**
     * Only these four views get this listener, and onClick tells them apart by view ID. The right
     * text and the search view are not bound here.
     */
    private void bindClickListeners() {
        rightImageView.setOnClickListener(this);
        rightImageView2.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
        centerTextView.setOnClickListener(this);
    }

    /**
     * Exposes the search view so callers can configure it beyond the hint and the visibility set
     * from XML.
     */
    public QDSearchView getQdTitleSearch() {
        return searchView;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view ID. Each branch null-checks the listener separately, so an unset
        // listener turns every click into a no-op.
        if (v.getId() == R.id.qd_title_left_ly) {
            if (titleClickListener != null) {
                titleClickListener.onLeftClick();
            }
        } else if (v.getId() == R.id.qd_title_right_iv) {
            if (titleClickListener != null) {
                titleClickListener.onRightImageClick();
            }
        } else if (v.getId() == R.id.qd_title_center_tv) {
            if (titleClickListener != null) {
                titleClickListener.onCenterTextClick();
            }
        } else if (v.getId() == R.id.qd_title_right_iv2) {
            if (titleClickListener != null) {
                titleClickListener.onRightImage2Click();
            }
        }
    }


    /**
     * Re-runs the color resolution so that texts driven by stored resource IDs pick up colors
     * again after a theme switch; texts with ID zero are left as they are.
     */
    @Override
    public void onThemeChanged() {
        applyTextColors();
    }

    /**
     * Changes only the drawable. An icon hidden at construction because it had no resource stays
     * GONE until setLeftImgVisible(View.VISIBLE) is also called; the same holds for the two
     * right-icon setters.
     */
    public void setLeftImageRes(int leftImageRes) {
        if (leftImageView != null) {
            leftImageView.setImageResource(leftImageRes);
        }
    }

    public void setRightImageRes(int rightImageRes) {
        if (rightImageView != null) {
            rightImageView.setImageResource(rightImageRes);
        }
    }

    public void setRightImageRes2(int rightImageRes) {
        if (rightImageView2 != null) {
            rightImageView2.setImageResource(rightImageRes);
        }
    }

    public void setLeftText(String leftText) {
        if (leftTextView != null)
            leftTextView.setText(leftText);
    }

    public void setRightText(String rightText) {
        if (rightTextView != null)
            rightTextView.setText(rightText);
    }

    public void setCenterText(String centerText) {
        if (centerTextView != null) {
            centerTextView.setText(centerText);
        }
    }

    /**
     * Expects View.VISIBLE, INVISIBLE or GONE; the value is passed straight to setVisibility.
     */
    public void setLeftImgVisible(int visible) {
        if (leftImageView != null) {
            leftImageView.setVisibility(visible);
        }
    }

    public void setRightImgVisible(int visible) {
        if (rightImageView != null) {
            rightImageView.setVisibility(visible);
        }
    }

    public void setRightImg2Visible(int visible) {
        if (rightImageView2 != null) {
            rightImageView2.setVisibility(visible);
        }
    }

    public void setLeftTextVisible(int visible) {
        if (leftTextView != null) {
            leftTextView.setVisibility(visible);
        }
    }

    public void setRightTextVisible(int visible) {
        if (rightTextView != null) {
            rightTextView.setVisibility(visible);
        }
    }

    public void setCenterTextVisible(int visible) {
        if (centerTextView != null) {
            centerTextView.setVisibility(visible);
        }
    }

    /**
     * Replaces any previous listener; passing null stops all click callbacks.
     */
    public void setOnTitleClick(TitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    //给标题栏支持的事件

    public interface TitleClickListener {
        /**
         * Each callback matches one branch of onClick: left area, first right icon, second right
         * icon and center text.
         */
        void onLeftClick();

        void onRightImageClick();

        void onRightImage2Click();

        void onCenterTextClick();
    }

    /**
     * 可以给标题栏添加一个小图标
     */
    public void setTitleDrawable(int drawableId) {
        // Puts the drawable to the right of the center text at its intrinsic bounds and clears any
        // left, top or bottom drawable.
        if (centerTextView != null) {
            centerTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(drawableId), null);
        }
    }

    /**
     * Stores the ID and then reapplies all three text colors, not only the left one; the right and
     * center setters work the same way.
     */
    public void setLeftTextColorResId(int leftTextColorResId) {
        this.leftTextColorResId = leftTextColorResId;
        applyTextColors();
    }

    public void setRightTextColorResId(int rightTextColorResId) {
        this.rightTextColorResId = rightTextColorResId;
        applyTextColors();
    }

    public void setCenterTextColorResId(int centerTextColorResId) {
        this.centerTextColorResId = centerTextColorResId;
        applyTextColors();
    }
}
