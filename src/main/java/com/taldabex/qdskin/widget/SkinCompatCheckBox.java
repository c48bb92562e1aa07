package com.taldabex.qdskin.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

/**
 * Check box of the skin kit whose text colour is given as a colour resource (the pop-up list items).
 */
public class SkinCompatCheckBox extends AppCompatCheckBox {

    public SkinCompatCheckBox(Context context) {
        super(context);
    }

    public SkinCompatCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the text colour from a colour resource id. */
    public void setQdTextColor(int colorRes) {
        // The argument is a colour resource id, not a colour value. An id that does not exist
        // throws Resources.NotFoundException.
        setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
