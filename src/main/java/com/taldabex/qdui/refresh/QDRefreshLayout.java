/*
 * A SmartRefreshLayout subclass that forwards its two constructors unchanged and adds no behaviour
 * or state of its own.
 */
package com.taldabex.qdui.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class QDRefreshLayout extends SmartRefreshLayout {
    public QDRefreshLayout(Context context) {
        super(context);
    }

    public QDRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
