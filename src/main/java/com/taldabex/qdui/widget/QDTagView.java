/*
 * Builds a small tag: it inflates a layout holding a text and a trailing image into this rounded
 * layout, then reads text size, text color, image resource, image size and image left margin from
 * XML attributes. All of these are applied once, during construction. The image is hidden when no
 * positive resource ID is given.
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
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.taldabex.qdui.R;
import com.taldabex.qdui.roundwidget.QDRoundRelativeLayout;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 小标签 tag 左边是文字，右边是小图标
 */
public class QDTagView extends QDRoundRelativeLayout {
    /**
     * Text color used when the XML sets no qdui_tag_textColor.
     */
    private int defaultTextColor = Color.parseColor("#333333");
    //小标签实体
    private QDRoundRelativeLayout tagLayout;
    //标签文本
    private TextView tagTextView;
    //文本右面的图片
    private ImageView tagImageView;

    //文本大小
    private int textSize;
    //文本颜色
    private int textColor;
    //图片资源
    private int imgRes;
    //图片大小
    private int imgSize;
    //图片左边的间距
    private int imgMarginLeft;

    private int spareValueOne;
    private int spareValueTwo;
    private int spareValueThree;
    private int spareValueFour;


    public QDTagView(Context context) {
        this(context, null);
    }

    public QDTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors all delegate here, so init runs exactly once per instance.
     */
    public QDTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children directly to this view, which
        // is what lets the findViewById calls below find them.
        layoutInflater.inflate(R.layout.qdui_tag_layout, this);

        tagLayout = findViewById(R.id.qd_tag_rl);
        tagTextView = findViewById(R.id.qd_tag_tv);
        tagImageView = findViewById(R.id.qd_tag_iv);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QDTagView);
        // Sizes come back in pixels, and the fallbacks are converted from dp as well: 18dp image,
        // 13dp text, 4dp left margin.
        imgSize = typedArray.getDimensionPixelSize(R.styleable.QDTagView_qdui_tag_imgSize, SizeUtils.dp2px(18));
        textSize = typedArray.getDimensionPixelSize(R.styleable.QDTagView_qdui_tag_textSize, SizeUtils.dp2px(13));
        textColor = typedArray.getColor(R.styleable.QDTagView_qdui_tag_textColor, defaultTextColor);
        // The value -1 means no image was set; the check below treats any ID that is not positive
        // as absent.
        imgRes = typedArray.getResourceId(R.styleable.QDTagView_qdui_tag_imgRes, -1);
        imgMarginLeft = typedArray.getDimensionPixelSize(R.styleable.QDTagView_qdui_tag_img_marginLeft, SizeUtils.dp2px(4));
        typedArray.recycle();

        // The cast requires the image view's parent in qdui_tag_layout to be a LinearLayout; with
        // any other parent this throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tagImageView.getLayoutParams();
        layoutParams.width = imgSize;
        layoutParams.height = imgSize;
        layoutParams.leftMargin = imgMarginLeft;
        tagImageView.setLayoutParams(layoutParams);

        // With the default -1 the image becomes GONE, so it takes no space and its left margin no
        // longer pushes anything.
        if (imgRes > 0) {
            tagImageView.setImageResource(imgRes);
            tagImageView.setVisibility(View.VISIBLE);
        } else {
            tagImageView.setVisibility(View.GONE);
        }

        // textSize is already in pixels, so it is passed as PX to avoid a second sp scaling.
        tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tagTextView.setTextColor(textColor);
    }

}
