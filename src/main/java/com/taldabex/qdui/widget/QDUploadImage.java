/*
 * Builds an upload tile by inflating a layout with a rounded image, an overlay layer, a progress
 * bar and a text. It then applies an optional corner radius, progress size and text size taken
 * from XML attributes. Each attribute is applied only when set, so otherwise the inflated layout's
 * own values remain. Callers show or hide the overlay and get the image view to load the picture
 * into.
 */
package com.taldabex.qdui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taldabex.qdui.R;
import com.taldabex.qdui.roundwidget.QDRoundRelativeLayout;
import com.taldabex.qdui.roundwidget.image.QDRoundedImageView;

import base.ui.widget.drawable.RoundBackground;
import lib.qd.ui.widget.emptyview.ViewUtil;

public class QDUploadImage extends RelativeLayout {

    private QDRoundedImageView imageView;
    private QDRoundRelativeLayout layerView;
    private ProgressBar progressBar;
    private TextView textView;

    /**
     * Passes null attributes, so every value read in initViews falls back to -1 and nothing is
     * overridden.
     */
    public QDUploadImage(Context context) {
        super(context);
        initViews(context, null);
    }

    public QDUploadImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public QDUploadImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.qdui_upload_image_layout, this);

        imageView = findViewById(R.id.upload_iv);
        layerView = findViewById(R.id.upload_iv_layer);
        progressBar = findViewById(R.id.upload_progress);
        textView = findViewById(R.id.upload_tv);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QDUploadImage);
        // The value -1 means the attribute is absent. The radius check only excludes -1, so a
        // radius of 0 is still applied, while the two sizes must be positive.
        int imgRadius = typedArray.getDimensionPixelSize(R.styleable.QDUploadImage_qdui_upload_image_radius, -1);
        int progressSize = typedArray.getDimensionPixelSize(R.styleable.QDUploadImage_qdui_upload_progress_size, -1);
        int textSize = typedArray.getDimensionPixelSize(R.styleable.QDUploadImage_qdui_upload_text_size, -1);
        typedArray.recycle();

        if (imgRadius != -1) {
            // The image and the overlay's background get the same radius, so the overlay's corners
            // line up with the image's. The overlay color comes from the
            // qdui_config_color_50_pure_black resource.
            imageView.setCornerRadius(imgRadius);
            RoundBackground backgroundResource = RoundBackground.getBackgroundResource(imgRadius, ContextCompat.getColor(context, R.color.qdui_config_color_50_pure_black));
            ViewUtil.setBackground(layerView, backgroundResource);
        }
        if (progressSize > 0) {
            // The cast requires the progress bar's parent in the layout to be a LinearLayout.
            LinearLayout.LayoutParams progressParams = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
            progressParams.width = progressSize;
            progressParams.height = progressSize;
            progressBar.setLayoutParams(progressParams);
        }

        if (textSize > 0) {
            // The attribute value is already in pixels, so it is applied as PX without sp scaling.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

    }


    /**
     * Hides the overlay. Because it becomes GONE, it also stops taking up layout space.
     */
    public void hideLayer() {
        if (layerView != null) {
            layerView.setVisibility(GONE);
        }
    }

    public void showLayer() {
        if (layerView != null) {
            layerView.setVisibility(VISIBLE);
        }
    }

    /**
     * Returned so callers can set the picture; its corner radius may already be set from XML.
     */
    public QDRoundedImageView getImageView() {
        return imageView;
    }

}
